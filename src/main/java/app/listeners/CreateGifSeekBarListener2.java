/*
 * Keeps the GIF width bar in proportion to the height bar. On a user change, the width is
 * recomputed from the height and both labels are refreshed.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;

public class CreateGifSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final CreateGifActivity activity;
    public CreateGifSeekBarListener2(CreateGifActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Width = height × widthMax / heightMax, since the two factors of 2 cancel. For
            // example, maxima 640 and 480 with height 240 give 240×1280/960 = 320. Integer
            // division rounds down.
            activity.width_seek_bar.setProgress(activity.height_seek_bar.getProgress() * (activity.width_seek_bar.getMax()*2) / (activity.height_seek_bar.getMax()*2));
            activity.width_text.setText("" + activity.width_seek_bar.getProgress());
            activity.height_text.setText("" + activity.height_seek_bar.getProgress());
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
