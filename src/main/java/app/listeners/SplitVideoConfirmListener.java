/*
 * Confirm handler for the split-video dialog, which asks for two output names. It checks the names
 * in order, then closes the dialog and opens ShowSplitProgressActivity. The new screen receives
 * both names, the split position and the source video's duration, path and title.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SplitVideoConfirmListener implements View.OnClickListener {
    public final SplitVideoActivity activity;
    public final MyEditText firstNameInput;
    public final MyEditText secondNameInput;
    public final MyTextView firstErrorLabel;
    public final MyTextView secondErrorLabel;
    public final Dialog dialog;
    public SplitVideoConfirmListener(SplitVideoActivity ac, MyEditText fx, MyEditText sx, MyTextView ex, MyTextView ex2, Dialog dlt)
    {
        this.activity = ac;
        this.firstNameInput = fx;
        this.secondNameInput = sx;
        this.firstErrorLabel = ex;
        this.secondErrorLabel = ex2;
        this.dialog = dlt;
    }
    @Override
    public void onClick(View v) {
        String file_name1 = firstNameInput.getText().toString();
        String file_name2 = secondNameInput.getText().toString();
        // Each click flags only the first empty field. If both are empty, the second error appears
        // only after the first name is filled in and confirm is pressed again.
        if (file_name1.isEmpty()) {
            firstErrorLabel.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(firstNameInput, firstErrorLabel);
        } else if (file_name2.isEmpty()) {
            secondErrorLabel.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(secondNameInput, secondErrorLabel);
        } else {
            // The dialog closes before the next screen starts, and every extra is read from the
            // activity at the moment of the click.
            dialog.dismiss();
            Intent intent = new Intent(activity, ShowSplitProgressActivity.class);
            intent.putExtra("from_where", "split_video");
            intent.putExtra("file_name1", file_name1);
            intent.putExtra("file_name2", file_name2);
            // The split point is the activity's position at click time, sent together with the
            // full video duration under total_song_duration.
            intent.putExtra("split_duration",activity.position);
            intent.putExtra("total_song_duration", activity.videoInfo.duration);
            intent.putExtra("input_file", activity.videoInfo.path);
            intent.putExtra("song_name",activity.videoInfo.title);
            activity.startActivity(intent);
        }
    }
}
