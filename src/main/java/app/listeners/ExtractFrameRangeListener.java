package app.listeners;

import android.util.Log;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;
import app.seekbar.RangeListener;
import app.seekbar.DragListener;
import app.helper.MediaUtils;

public class ExtractFrameRangeListener implements RangeListener, DragListener {
    public final ExtractFrameActivity activity;

    public ExtractFrameRangeListener(ExtractFrameActivity extractFrameActivity) {
        this.activity = extractFrameActivity;
    }

    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {
            long leftProgress = minValue.longValue();
            long rightProgress = maxValue.longValue();
            // Values are divided by 1000 before formatting; e.g. 65000 is formatted as 65.
            this.activity.minValueText.setText(MediaUtils.formatDuration(this.activity, leftProgress / 1000));
            this.activity.maxValueText.setText(MediaUtils.formatDuration(this.activity, rightProgress / 1000));
            // Seeks to the left edge only when it differs from the last selected start.
            if (this.activity.startFrame != leftProgress) {
                this.activity.player.seekTo(leftProgress);
            }
            // An endFrame of 0 means no range was selected yet, so the right-edge seek is
            // skipped.
            if (!(this.activity.endFrame == 0 || this.activity.endFrame == rightProgress)) {
                this.activity.player.seekTo(rightProgress);
            }
            // The range is stored on every change too, so a range set by the step buttons
            // (apply) is the one that is extracted.
            this.activity.startFrame = minValue.intValue();
            this.activity.endFrame = maxValue.intValue();
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }

    @Override
    public final void onRangeChanged(Number start, Number end) {
        // Stores the final range, narrowed to int.
        this.activity.startFrame = start.intValue();
        this.activity.endFrame = end.intValue();
    }
}
