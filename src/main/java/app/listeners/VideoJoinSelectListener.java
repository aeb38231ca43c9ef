/*
 * Click handler that opens the full video list in join mode, so the user can pick a clip for the
 * join preview.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoJoinPreviewActivity;

public class VideoJoinSelectListener implements View.OnClickListener {

    private final VideoJoinPreviewActivity activity;

    public VideoJoinSelectListener(VideoJoinPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AllVideoListActivity.class);
        intent.putExtra("video_key", "join_video");
        // The pick comes back to this activity's onActivityResult under its own requestCode. The
        // request is tagged with video_key join_video.
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
