/*
 * Confirm button of the naming dialog for changing video speed. With a non-empty name it closes
 * the dialog and opens ShowVideoProgressActivity, passing the input path, selected range, pitch,
 * tempo and duration as extras.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/** Validate name and launch ShowVideoProgressActivity for speed processing. */
public class SpeedVideoConfirmListener implements View.OnClickListener {
    public final VideoSpeedActivity activity;
    public final MyEditText editText;
    public final MyTextView errorTextView;
    public final Dialog dialog;
    public SpeedVideoConfirmListener(VideoSpeedActivity activity,
                                     MyEditText editText,
                                     MyTextView errorTextView,
                                     Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.errorTextView = errorTextView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        String songName = editText.getText().toString();
        // An empty name shows the error and returns before dismissing, so the dialog stays open; a
        // name made of spaces is accepted.
        if (songName.isEmpty()) {
            errorTextView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(editText, errorTextView);
            return;
        }
        dialog.dismiss();
        Intent i = new Intent(activity, ShowVideoProgressActivity.class);
        i.putExtra("from_where", "speed_video");
        i.putExtra("file_name", songName);
        i.putExtra("input_file_path", activity.selectedVideo.path);
        // intValue truncates the range bounds to int, unlike the omit flow, which sends longs, so
        // the receiver has to read them as int.
        i.putExtra("min_value", activity.rangeSeekbar.getSelectedMinValue().intValue());
        i.putExtra("max_value", activity.rangeSeekbar.getSelectedMaxValue().intValue());
        // pitch and tempo are taken from the activity's fields as they are at click time.
        i.putExtra("pitch", activity.playbackPitch);
        i.putExtra("tempo", activity.playbackSpeed);
        i.putExtra("song_duration", activity.selectedVideo.duration);
        activity.startActivity(i);
    }
}
