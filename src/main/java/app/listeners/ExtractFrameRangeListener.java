package app.listeners;

import android.util.Log;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;
import seekbar.RangeListener;
import seekbar.DragListener;
import app.helper.MediaUtils;

public class ExtractFrameRangeListener implements RangeListener, DragListener {
    public final ExtractFrameActivity activity;

    public ExtractFrameRangeListener(ExtractFrameActivity extractFrameActivity) {
        this.activity = extractFrameActivity;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        try {
            long leftProgress = minValue.longValue();
            long rightProgress = maxValue.longValue();
            // Values are divided by 1000 before formatting; e.g. 65000 is formatted as 65.
            this.activity.startTimeText.setText(MediaUtils.formatDuration(this.activity, leftProgress / 1000));
            this.activity.endTimeText.setText(MediaUtils.formatDuration(this.activity, rightProgress / 1000));
            // Seeks to the left edge only when it differs from the last selected start.
            if (this.activity.startPosition != leftProgress) {
                this.activity.q.L(leftProgress);
            }
            // An endPosition of 0 means no range was selected yet, so the right-edge seek is
            // skipped.
            if (!(this.activity.endPosition == 0 || this.activity.endPosition == rightProgress)) {
                this.activity.q.L(rightProgress);
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }

    @Override
    public final void onRangeSelected(Number start, Number end) {
        // Stores the final range, narrowed to int.
        this.activity.startPosition = start.intValue();
        this.activity.endPosition = end.intValue();
    }
}
