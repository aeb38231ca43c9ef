/*
 * Confirms the audio speed dialog: rejects an empty file name by showing the error label,
 * otherwise closes the dialog and starts the progress screen with the name, the song's path and
 * duration, and the activity's speed and pitch values.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SpeedAudioConfirmListener implements View.OnClickListener{
    public final AudioSpeedActivity activity;
    public final MyEditText text;
    public final MyTextView errorMessage;
    public final Dialog dialog;

    public SpeedAudioConfirmListener(AudioSpeedActivity activity, MyEditText text, MyTextView errorMessage, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.errorMessage = errorMessage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String fn  = text.getText().toString();
        // Only a zero-length name is rejected; whitespace still counts as a name.
        if(fn.isEmpty()) {
            errorMessage.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, errorMessage);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(activity, ShowProgressActivity.class);
            // The from_where extra speed_audio labels this job for the receiving screen.
            intent.putExtra("from_where", "speed_audio");
            intent.putExtra("file_name", fn);
            intent.putExtra("input_file_path", activity.selectedSong.path);
            intent.putExtra("pitch", activity.speed);
            intent.putExtra("tempo", activity.pitch);
            intent.putExtra("song_duration", activity.selectedSong.duration);
            // This screen is not finished here, so it remains in the back stack under the progress
            // screen.
            activity.startActivity(intent);
        }
    }
}
