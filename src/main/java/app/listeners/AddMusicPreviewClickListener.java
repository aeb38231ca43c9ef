/*
 * Starts the add-music preview once the activity holds at least one video and one audio entry,
 * passing the first of each along with the activity's origin tag.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicActivity;
import jp.gartenia.android.video_editor_pro.Activity.AddMusicPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class AddMusicPreviewClickListener implements View.OnClickListener {

    private final AddMusicActivity activity;

    public AddMusicPreviewClickListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Videos are checked before audio, so when both lists are empty only the no-video toast
        // appears.
        if (activity.videoList.size() == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.no_video_selected));
        } else if (activity.audioList.size() == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.no_audio_selected));
        } else {
            Intent intent = new Intent(activity, AddMusicPreviewActivity.class);
            intent.putExtra("from_where", activity.fromWhere);
            // Only index 0 of each list is sent; any further entries are ignored by this listener.
            intent.putExtra("video_path", activity.videoList.get(0).path);
            intent.putExtra("video_duration", activity.videoList.get(0).duration);
            intent.putExtra("song_path", activity.audioList.get(0).path);
            activity.startActivity(intent);
        }
    }
}
