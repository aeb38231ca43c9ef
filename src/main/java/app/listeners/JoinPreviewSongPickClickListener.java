package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;
import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;

/** @implNote add button click listener, press opens the song list to pick a song */
public class JoinPreviewSongPickClickListener implements android.view.View.OnClickListener {

    private final JoinPreviewActivity activity;

    public JoinPreviewSongPickClickListener(JoinPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // intent to open the song selection screen
        Intent intent = new Intent(activity, AllSongListActivity.class);
        // Extras are read by key on the receiving side, so "song_key" and "join_audio" must stay
        // as they are.
        intent.putExtra("song_key", "join_audio");

        // The picked song comes back under songRequestCode, so the result handler must check that
        // same code.
        activity.startActivityForResult(intent, activity.songRequestCode);
    }
}
