/*
 * Opens the song list for picking an audio track when the add-audio area is fully opaque;
 * otherwise it shows a toast saying audio is already selected. The alpha of that layout acts as
 * the enabled flag.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicActivity;
import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class AddMusicPickListener implements View.OnClickListener {

    private final AddMusicActivity activity;

    public AddMusicPickListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.addAudioLayout.getAlpha() == 1.0f) {
            Intent intent = new Intent(activity, AllSongListActivity.class);
            intent.putExtra("song_key", "add_music");
            // The chosen song comes back to the activity's onActivityResult under this request
            // code.
            activity.startActivityForResult(intent, activity.AUDIO_SELECT_REQUEST_CODE);
        } else {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.audio_selected));
        }
    }
}
