/*
 * Opens the change log screen from the video screen on click, with no extras; the video screen
 * stays on the back stack, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ChangeLogActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoActivity;

public class VideoChangeLogListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoChangeLogListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ChangeLogActivity.class));
    }
}
