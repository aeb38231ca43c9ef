/*
 * FFmpeg statistics callback that turns each progress event into a percentage and an elapsed-time
 * string for the effect progress screen. Both values are computed on the thread that delivers the
 * event. The view updates are posted through runOnUiThread, because views must be changed on the
 * main thread.
 */
package app.listeners;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;
import jp.gartenia.android.video_editor_pro.R;

public class EffectProgressCallback implements StatisticsCallback {

    private final EffectProgressActivity activity;

    public EffectProgressCallback(EffectProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics event) {
        int time = event.time;
        // Events that report no elapsed time yet are skipped.
        if (time > 0) {
            int scaledTime = time * 100;
            try {
                // time and duration share a unit. For example, time 5000 with duration 20000 gives
                // 500000 / 20000 = 25 percent. A duration that casts to 0 throws here and is
                // caught below.
                int percent = scaledTime / ((int) activity.duration);
                // Percentages above 100 are dropped, so this callback never pushes the bars past
                // full.
                if (percent <= 100) {
                    // Elapsed time is divided by 1000 and then split into hours, minutes and
                    // seconds. For example, 3725000 gives 3725, which is 1 hour, 2 minutes and 5
                    // seconds.
                    int totalSeconds = time / 1000;
                    int hours = totalSeconds / 3600;
                    int remainder = totalSeconds % 3600;
                    int minutes = remainder / 60;
                    int seconds = remainder % 60;
                    String formatString = String.format(activity.getResources().getString(R.string.durationformatprogress), new Object[]{Long.valueOf((long) hours), Long.valueOf((long) minutes), Integer.valueOf(seconds)});
                    EffectProgressActivity effectProgressActivity = activity;
                    effectProgressActivity.runOnUiThread(() -> {
                        activity.seekBar.setProgress(percent);
                        activity.progressView.setProgress(percent);
                        activity.progressCountText.setText(percent + "%");
                        // Shows elapsed time over total time, where the total is the duration
                        // divided by 1000 before it is formatted.
                        activity.timeText.setText(formatString + "/" + MediaUtils.formatProgress(activity, (long) (activity.duration / 1000.0f)));
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
