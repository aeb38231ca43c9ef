/*
 * Moves from song selection to the mix preview on click, passing the activity's song list as the
 * selected_song_list extra; the selection screen stays open.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.MixAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class MixAudioNextListener implements View.OnClickListener {
    public final MixAudioActivity activity;

    public MixAudioNextListener(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // At least two songs are needed; with 0 or 1 a toast shows the minimum-song message and
        // nothing is started.
        if (activity.songs.size() < 2) {
            AppApplication.showCustomToast((AppCompatActivity) activity, activity.getResources().getString(R.string.min_song_alert));
            return;
        }
        Intent intent = new Intent(activity, AudioMixPreviewActivity.class);
        intent.putExtra("selected_song_list", activity.songs);
        activity.startActivity(intent);
    }
}
