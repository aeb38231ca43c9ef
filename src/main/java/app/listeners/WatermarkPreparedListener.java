/*
 * Once the watermark preview's media is prepared, sets the player to loop and starts the
 * activity's video view, so playback repeats until stopped.
 */
package app.listeners;

import android.media.MediaPlayer;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

public class WatermarkPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ShowWatermarkPreviewActivity activity;

    public WatermarkPreparedListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mPlay) {
        mPlay.setLooping(true);
        activity.videoView.start();
    }
}
