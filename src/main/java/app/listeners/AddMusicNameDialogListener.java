/*
 * Opens the name dialog for saving a preview with added music. It pauses playback, builds a dialog
 * that outside taps cannot close, prefills a name and wires its buttons. The ok button hands the
 * name field, the error text and the dialog to AddMusicSaveClickListener. The close icon and the
 * cancel text each get their own dismiss handler.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.AddMusicPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class AddMusicNameDialogListener implements View.OnClickListener {
    public final AddMusicPreviewActivity activity;

    @Override
    public void onClick(View v) {
        // Playback is paused first so the preview does not keep playing behind the dialog; a null
        // player simply skips this.
        if (activity.player != null)
            activity.player.setPlayWhenReady(false);
        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // -1 and -2 are the values of LayoutParams MATCH_PARENT and WRAP_CONTENT, and the view
        // returned for R.id.ok_text is cast to MyTextView.
        TextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
        TextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
        MyTextView errorText = (MyTextView) dialog.findViewById(R.id.error_message_text);
        MyEditText nameText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
        ((ImageView) dialog.findViewById(R.id.cancel_image)).setOnClickListener(new AddMusicDismissListener(activity, dialog));
        // Fills in a suggested output name built from the source video's base name.
        nameText.setText(AppApplication.createTimestampedName(activity.getBaseName(activity.videoPath)));
        okText.setOnClickListener(new AddMusicSaveClickListener(activity, nameText, errorText, dialog));
        cancelText.setOnClickListener(new AddMusicDismissClickListener(activity, dialog));
        dialog.show();
    }

    public AddMusicNameDialogListener(AddMusicPreviewActivity activity) {
        this.activity = activity;
    }
}
