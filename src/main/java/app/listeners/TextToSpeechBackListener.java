/*
 * Click handler that triggers the activity's onBackPressed, so the button behaves the same as the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;

/** Performs back navigation when clicked. */
public class TextToSpeechBackListener implements View.OnClickListener {

    public final TextToSpeechActivity activity;

    public TextToSpeechBackListener(TextToSpeechActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
