/*
 * Turns FFmpeg statistics callbacks into progress on the running-job screen. Each event's elapsed
 * time becomes a percentage of the activity's totalDuration and an elapsed-time string. Both are
 * pushed to the two progress bars and the labels on the UI thread.
 */
package app.listeners;

import android.widget.TextView;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.R;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class NewAddedProgressUpdater implements StatisticsCallback {

    public final NewAddedProgressActivity activity;

    public NewAddedProgressUpdater(NewAddedProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics progressEvent) {
        int elapsedMs = progressEvent.time;
        // Events that report no elapsed time yet are skipped.
        if (elapsedMs > 0) {
            try {
                // For example, time 30000 with totalDuration 60000 gives 50. If totalDuration
                // casts to 0, the division throws and the catch below only prints the error.
                int percent = (elapsedMs * 100) / ((int) activity.totalDuration);
                // Results above 100 are dropped, so the bars never go past full.
                if (percent <= 100) {
                    int totalSec = elapsedMs / 1000;
                    // min holds whole hours. For example, 3725 s gives min 1 and sec 125, which
                    // are formatted as 1, 125/60 = 2 and 125 % 60 = 5.
                    int min = totalSec / 3600;
                    int sec = totalSec % 3600;
                    final String duration = String.format(activity.getResources().getString(R.string.durationformatprogress), (long) min, (long) (sec / 60), sec % 60);
                    // Statistics callbacks can arrive off the main thread, so the view updates are
                    // posted to it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.progressBar.setProgress(percent);
                            activity.horizontalProgressBar.setProgress(percent);
                            activity.percentText.setText(percent + "%");
                            TextView durationText = activity.durationText;
                            // The total is shown in seconds, as totalDuration / 1000, next to the
                            // elapsed string.
                            durationText.setText(duration + "/" + MediaUtils.formatProgress(activity, (long) (activity.totalDuration / 1000.0f)));
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
