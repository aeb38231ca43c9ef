/*
 * Hands the audio activity to AppApplication.openPlayStoreListing on each tap of the bound view;
 * nothing else is done with the click.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public class AudioClickListener implements View.OnClickListener {
    private final AudioActivity activity;
    public AudioClickListener(AudioActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        AppApplication.openPlayStoreListing(this.activity);
    }
}
