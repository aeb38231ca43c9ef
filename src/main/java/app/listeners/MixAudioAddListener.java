/*
 * Click handler that opens the song list to pick a track for mixing, unless the mix screen already
 * holds its limit of songs.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;
import jp.gartenia.android.video_editor_pro.Activity.MixAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class MixAudioAddListener implements View.OnClickListener {
    public final MixAudioActivity activity;

    public MixAudioAddListener(MixAudioActivity mixAudioActivity) {
        this.activity = mixAudioActivity;
    }

    @Override
    public void onClick(View view) {
        // Only a count of exactly two blocks the pick; the toast explains the limit and nothing is
        // launched.
        if (activity.songs.size() == 2) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.max_song_alert));
            return;
        }
        Intent intent = new Intent(activity, AllSongListActivity.class);
        // The "song_key" extra tells the song list which caller to return to, and the result comes
        // back under songRequestCode.
        intent.putExtra("song_key", "mix_audio");
        activity.startActivityForResult(intent, activity.songRequestCode);
    }
}
