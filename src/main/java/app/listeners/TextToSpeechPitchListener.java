package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;

/**
 * Pitch seek bar. While dragging, only the label changes; the engine pitch is set when the drag
 * ends.
 */
public class TextToSpeechPitchListener implements SeekBar.OnSeekBarChangeListener {
    public final TextToSpeechActivity activity;

    public TextToSpeechPitchListener(TextToSpeechActivity textToSpeechActivity) {
        this.activity = textToSpeechActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String progressToValue2 = activity.progressToValue(progress) + "x";
        activity.pitchText.setText(progressToValue2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // If speech is running, speakText is called again so the text is heard with the new pitch.
        activity.tts.setPitch(activity.progressToValue(seekBar.getProgress()));
        if (activity.tts.isSpeaking()) {
            activity.speakText();
        }
    }
}
