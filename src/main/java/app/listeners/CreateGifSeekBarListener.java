/*
 * Keeps the GIF height slider proportional to the width slider and refreshes both size labels
 * while the user drags.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;

public class CreateGifSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CreateGifActivity activity;

    public CreateGifSeekBarListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser as false, so only real drags resize and
        // relabel.
        if (fromUser) {
            // Scales width progress into the height range, and the two doubled factors cancel.
            // Example: width 400 of max 1000 with height max 500 gives 500*2*400/(1000*2) = 200.
            activity.height_seek_bar.setProgress((((activity.height_seek_bar.getMax() * 2) * activity.width_seek_bar.getProgress()) / (activity.width_seek_bar.getMax() * 2)));
            activity.width_text.setText(activity.width_seek_bar.getProgress() + "");
            activity.height_text.setText(activity.height_seek_bar.getProgress() + "");
        }
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
