/*
 * Click listener that forwards a tap to the song-list activity's onBackPressed, so the on-screen
 * button acts exactly like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

/**
 * Handles the back action.
 */
public class AllSongListBackListener implements View.OnClickListener {

    public final AllSongListActivity activity;

    public AllSongListBackListener(AllSongListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
