/*
 * Pauses playback and shows a file-name dialog for saving the muted video. The name is prefilled
 * from the video title, and the confirm, close-icon and cancel controls are each wired to their
 * own listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class MuteVideoSaveClickListener implements View.OnClickListener {

    private final MuteVideoAvtivity activity;

    public MuteVideoSaveClickListener(MuteVideoAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Playback is paused first so the video does not keep running behind the dialog; a null
        // player is skipped.
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }

        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Touches outside do not close the dialog, so only the wired controls end it.
        dialog.setCanceledOnTouchOutside(false);

        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT layout values.
        MyTextView errorMessageText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
        MyEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);

        dialog.findViewById(R.id.cancel_image).setOnClickListener(new MuteVideoDialogCloseListener(activity, dialog));

        // The view this helper returns receives the confirm listener, which is given the name
        // field and the error text.
        util.AppHelpers.prefillTimestampedName(activity.video.title, fileNameEdit, dialog, R.id.ok_text)
                .setOnClickListener(new MuteVideoConfirmListener(activity, fileNameEdit, errorMessageText, dialog));

        dialog.findViewById(R.id.cancel_text).setOnClickListener(new MuteVideoCloseListener(activity, dialog));
        // The dialog is shown only after every control is wired.
        dialog.show();
    }
}
