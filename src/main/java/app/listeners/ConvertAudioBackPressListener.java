/*
 * Routes a click to the convert audio activity's onBackPressed, giving the on-screen control the
 * same effect as the system Back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertAudioActivity;

public class ConvertAudioBackPressListener implements View.OnClickListener{
    public final ConvertAudioActivity activity;
    public ConvertAudioBackPressListener(ConvertAudioActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
