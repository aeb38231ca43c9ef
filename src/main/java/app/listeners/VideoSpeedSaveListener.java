/*
 * Blocks saving when the speed is zero or unchanged, pauses playback, and opens the file-name
 * dialog seeded with the video title. The close icon and cancel text get dismiss listeners. The OK
 * button gets SpeedVideoConfirmListener with the name field, error text and dialog.
 */
package app.listeners;

import android.app.Dialog;
import util.AppHelpers;
import android.view.View;
import android.view.ViewGroup;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class VideoSpeedSaveListener implements View.OnClickListener {

    public final VideoSpeedActivity activity;

    public VideoSpeedSaveListener(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // SpeedSeekListener's formula never yields 0, since its lowest value is 0.5, so zero here
        // means no speed has been set from the seek bar.
        if (activity.playbackSpeed == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.speed_start_alert));
            return;
        }
        // Speed 1.0 is rejected with speed_alert. Seek progress 50 yields exactly 1.0f, so the
        // float comparison matches.
        if (activity.playbackSpeed == 1) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.speed_alert));
            return;
        }
        // player.setPlayWhenReady(false) runs, when a player exists, before the dialog opens.
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Outside taps do not close the dialog, so it ends only through its own controls.
        dialog.setCanceledOnTouchOutside(false);

        // The helper is given the window size and the error text id and returns that view.
        MyTextView error_message_text = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.id.error_message_text);
        MyEditText filename_edittext = dialog.findViewById(R.id.filename_edittext);
        String displayName = activity.selectedVideo.title;

        View cancel_image = dialog.findViewById(R.id.cancel_image);
        cancel_image.setOnClickListener(new VideoSpeedDismissClickListener(activity, dialog));

        // prefillTimestampedName fills the name field from the title and returns the ok_text view,
        // which gets the confirm listener.
        View btn = AppHelpers.prefillTimestampedName(displayName, filename_edittext, dialog, R.id.ok_text);

        btn.setOnClickListener(new SpeedVideoConfirmListener(activity, filename_edittext, error_message_text, dialog));

        View btn3 = dialog.findViewById(R.id.cancel_text);

        btn3.setOnClickListener(new VideoSpeedDismissListener(activity, dialog));

        dialog.show();
    }
}
