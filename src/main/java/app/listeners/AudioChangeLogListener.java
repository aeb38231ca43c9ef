/*
 * Click handler that opens ChangeLogActivity from the AudioActivity it holds; the audio screen is
 * not finished here, so it stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioActivity;
import jp.gartenia.android.video_editor_pro.Activity.ChangeLogActivity;

public class AudioChangeLogListener implements View.OnClickListener {
    public final AudioActivity activity;

    public AudioChangeLogListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangeLogActivity.class));
    }
}
