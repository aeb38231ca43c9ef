/*
 * Drives the pitch of the activity's TextToSpeech engine from a seek bar. The label follows the
 * bar while it moves, and the engine's pitch is set only when the touch ends.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;

public class TextToSpeechPitchListener implements SeekBar.OnSeekBarChangeListener {
    public final TextToSpeechActivity activity;

    public TextToSpeechPitchListener(TextToSpeechActivity textToSpeechActivity) {
        this.activity = textToSpeechActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progressToValue maps the bar position to the pitch factor, which is shown with an x
        // suffix.
        String progressToValue2 = activity.progressToValue(progress) + "x";
        activity.pitchText.setText(progressToValue2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // If speech is running, the text is spoken anew so it is heard with the new pitch.
        activity.textToSpeech.setPitch(activity.progressToValue(seekBar.getProgress()));
        if (activity.textToSpeech.isSpeaking()) {
            // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, which drops the current utterance before
            // the text is spoken again.
            activity.textToSpeech.speak(activity.inputEditText.getText().toString(), 0, null);
        }
    }
}
