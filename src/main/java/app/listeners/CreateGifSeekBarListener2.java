package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;

/**
 * Keeps the width slider in proportion to the height slider.
 */
public class CreateGifSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final CreateGifActivity activity;
    public CreateGifSeekBarListener2(CreateGifActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is skipped.
        if (fromUser) {
            // The *2 factors cancel. Height 300 of max 600 with width max 400 gives 300*800/1200 =
            // 200.
            activity.widthSeekBar.setProgress(activity.heightSeekBar.getProgress() * (activity.widthSeekBar.getMax()*2) / (activity.heightSeekBar.getMax()*2));
            activity.widthText.setText("" + activity.widthSeekBar.getProgress());
            activity.heightText.setText("" + activity.heightSeekBar.getProgress());
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
