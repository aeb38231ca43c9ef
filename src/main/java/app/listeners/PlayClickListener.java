/*
 * Opens the finished boomerang video in PlayNowActivity. A tap acts only when the video path is
 * set and the play button is not dimmed; it then dims the button and passes the path as an extra.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;

/**
 * Opens the finished boomerang video in the player. Alpha 0.5 marks the button as used until
 * onResume restores it.
 */
public class PlayClickListener implements View.OnClickListener {
    public final BoomerangProgressActivity activity;

    public PlayClickListener(BoomerangProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // No path yet means the boomerang is not finished, so the tap does nothing.
            if (activity.finalVideoPath == null) {
                return;
            }
            // While the button is dimmed, further taps are ignored, so repeated taps open only one
            // player.
            if (activity.playLayout.getAlpha() != 0.5f) {
                activity.playLayout.setAlpha(0.5f);
                Intent intent = new Intent(activity, PlayNowActivity.class);
                intent.putExtra("from_where", "video");
                intent.putExtra("play_path", activity.finalVideoPath);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure in building or starting the intent is only logged.
            Log.e("error", "Error");
        }
    }
}
