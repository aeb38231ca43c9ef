package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicActivity;
import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

/**
 * Opens the video list to pick the one video the music goes to, or explains that a video is
 * already chosen.
 */
public class AddMusicVideoPickListener implements View.OnClickListener {

    private final AddMusicActivity activity;

    public AddMusicVideoPickListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Layout alpha is the selection flag: 1.0 means no video yet; any dimmed value means one
        // is picked.
        if (activity.addVideoLayout.getAlpha() == 1.0f) {
            Intent intent = new Intent(activity, AllVideoListActivity.class);
            intent.putExtra("video_key", "add_music");
            activity.startActivityForResult(intent, activity.VIDEO_SELECT_REQUEST_CODE);
        } else {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.already_video_added_message));
        }
    }
}
