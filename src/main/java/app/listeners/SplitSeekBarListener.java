/*
 * Seek bar callback that stores each progress value as the split position, shows it as formatted
 * time and seeks the player there. The touch start and stop hooks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;

public class SplitSeekBarListener  implements  SeekBar.OnSeekBarChangeListener {
    public final SplitVideoActivity activity;

    public SplitSeekBarListener(SplitVideoActivity splitVideoActivity) {
        this.activity = splitVideoActivity;
    }

    /**
     * The fromUser flag is not checked, so programmatic changes also update position, the label
     * and the player.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.activity.position = i;
        // Integer division drops the remainder before formatting. For example, progress 65500
        // becomes 65.
        this.activity.minValueText.setText(MediaUtils.formatDuration(this.activity, i / 1000));
        this.activity.player.seekTo((long) i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
