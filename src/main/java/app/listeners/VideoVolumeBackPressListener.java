/*
 * Sends clicks on this video volume control to the activity's onBackPressed, the same path the
 * system back key takes.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

public class VideoVolumeBackPressListener  implements View.OnClickListener {
    public final VideoVolumeActivity activity;

    public VideoVolumeBackPressListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
