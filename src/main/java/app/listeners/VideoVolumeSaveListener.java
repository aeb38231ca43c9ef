/*
 * Confirm handler for the video-volume file-name dialog. An empty name shows the error message and
 * keeps the dialog open. Otherwise the dialog closes and NewAddedProgressActivity starts with the
 * name, the source video, a volume factor and the selected range.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class VideoVolumeSaveListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MyEditText text;
    public final VideoVolumeActivity activity;
    public final MyTextView messageView;
    public VideoVolumeSaveListener(VideoVolumeActivity activity, MyEditText text, MyTextView messageView, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.messageView = messageView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        String inputFileName = text.getText().toString();
        // Only a zero-length string is rejected, so a name made only of spaces passes.
        if (inputFileName.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, messageView);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(activity, NewAddedProgressActivity.class);
            intent.putExtra("from_where", "video_volume");
            intent.putExtra("file_name", inputFileName);
            intent.putExtra("input_file_path", activity.videoItem.path);
            intent.putExtra("video_duration", activity.videoItem.duration);
            // Progress p becomes a gain of (p + 50) / 100 as a float. So 0 gives 0.5, 50 gives 1.0
            // and 150 gives 2.0.
            intent.putExtra("video_volume", (activity.seekBar.getProgress() + 50) / 100f);
            // Both range ends are cut to int with intValue, which drops any fraction and wraps
            // values beyond the int range.
            intent.putExtra("min_value", activity.rangeSeekBar.getSelectedMinValue().intValue());
            intent.putExtra("max_value", activity.rangeSeekBar.getSelectedMaxValue().intValue());
            activity.startActivity(intent);
        }
    }
}
