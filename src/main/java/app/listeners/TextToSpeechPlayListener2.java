/*
 * Speaks the typed text when tapped, or shows a toast asking for text when the input is empty.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class TextToSpeechPlayListener2 implements View.OnClickListener {
    public final TextToSpeechActivity activity;

    public TextToSpeechPlayListener2(TextToSpeechActivity textToSpeechActivity) {
        this.activity = textToSpeechActivity;
    }

    @Override
    public void onClick(View v) {
        // Only a truly empty input is blocked; text made only of spaces still reaches speakText.
        if (activity.inputEditText.getText().toString().isEmpty()) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.text_to_speech_empty_alert));
        } else {
            activity.speakText();
        }
    }
}
