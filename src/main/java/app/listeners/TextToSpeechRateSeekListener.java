/*
 * Updates the speech rate label live while the seekbar moves, and applies the rate to the speech
 * engine only when the user lets go.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;

public class TextToSpeechRateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextToSpeechActivity activity;

    public TextToSpeechRateSeekListener(TextToSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.speedText.setText(activity.progressToValue(progress) + "x");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.textToSpeech.setSpeechRate(activity.progressToValue(seekBar.getProgress()));
        // A new rate only affects later speech, so speech that is playing restarts with the
        // current text; queue mode 0 is QUEUE_FLUSH, which drops what was playing.
        if (activity.textToSpeech.isSpeaking()) {
            activity.textToSpeech.speak(activity.inputEditText.getText().toString(), 0, null);
        }
    }
}
