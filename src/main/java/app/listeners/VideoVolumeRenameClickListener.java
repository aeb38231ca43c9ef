/*
 * Guards and opens the save-name dialog for a volume-changed video. With playbackVolume at 1.0f
 * only a toast appears. Otherwise playback pauses and the file-name dialog is built with its name
 * prefilled from the video title by a shared helper. That helper returns the view that receives
 * the save listener, which holds the name field, the error view and the dialog. The cancel icon
 * and the cancel text close the same dialog through separate listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

public class VideoVolumeRenameClickListener implements View.OnClickListener {

    public final VideoVolumeActivity activity;

    public VideoVolumeRenameClickListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With playbackVolume exactly 1.0f, only a toast is shown and no dialog opens. The exact
        // float comparison lets values like 0.99f through.
        if (activity.playbackVolume == 1.0f) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.volume_alert));
        } else {
            if (activity.player != null) {
                // Paused before the dialog opens so the video doesn't keep playing behind it.
                activity.player.setPlayWhenReady(false);
            }

            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            // setContentView must come before the findViewById calls below, or they return null.
            dialog.setContentView(R.layout.enter_file_name_dialog);
            dialog.setCanceledOnTouchOutside(false);
            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values; the error view found
            // here is handed to the save listener for its messages.
            MyTextView errorView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
            MyEditText nameInput = (MyEditText) dialog.findViewById(R.id.filename_edittext);

            dialog.findViewById(R.id.cancel_image).setOnClickListener(new VideoVolumeCancelListener(activity, dialog));
            util.AppHelpers.prefillTimestampedName(activity.videoItem.title, nameInput, dialog, R.id.ok_text)
                    .setOnClickListener(new VideoVolumeSaveListener(activity, nameInput, errorView, dialog));
            dialog.findViewById(R.id.cancel_text).setOnClickListener(new VideoVolumeDismissListener(activity, dialog));
            dialog.show();
        }
    }
}
