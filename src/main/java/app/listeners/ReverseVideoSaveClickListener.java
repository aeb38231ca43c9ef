/*
 * Pauses playback and opens the file-name dialog used when saving from the reverse-video screen,
 * prefilling the name according to the activity's source tag. The OK text starts the save through
 * its own listener, which gets the name field and the error text. The close icon and the cancel
 * text each dismiss through separate listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.ReverseVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class ReverseVideoSaveClickListener implements View.OnClickListener {

    private final ReverseVideoActivity activity;

    public ReverseVideoSaveClickListener(ReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }

        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The view found for ok_text is cast to
        // MyTextView, so that id must be a MyTextView in this layout.
        TextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
        TextView cancelText = dialog.findViewById(R.id.cancel_text);
        MyTextView errorMessageText = dialog.findViewById(R.id.error_message_text);
        MyEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);

        dialog.findViewById(R.id.cancel_image).setOnClickListener(new ReverseVideoDismissListener(activity, dialog));

        // Four source tags use the video title and video_thumbnail uses the app name. Any other
        // tag leaves the field as the layout defines it.
        if (activity.source.equals("reverse_video") || activity.source.equals("combine_video") ||
            activity.source.equals("mirror_effect") || activity.source.equals("black_white")) {
            fileNameEdit.setText(AppApplication.createTimestampedName(activity.video.title));
        } else if (activity.source.equals("video_thumbnail")) {
            fileNameEdit.setText(AppApplication.createTimestampedName(activity.getResources().getString(R.string.app_name)));
        }

        okText.setOnClickListener(new ReverseVideoStartListener(activity, fileNameEdit, errorMessageText, dialog));

        cancelText.setOnClickListener(new ReverseVideoDismissListener2(activity, dialog));

        // The dialog opens only after all of its controls are wired.
        dialog.show();
    }
}
