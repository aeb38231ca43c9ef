/*
 * Opens the video picker for a combine layout unless the layout already holds its maximum number
 * of clips. The click handler picks the limit from the activity's videoType string and shows a
 * toast naming that limit when it is reached. Otherwise it starts AllVideoListActivity for a
 * result, tagged combine_video and sent with the activity's requestCode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class CombineVideoAddClickListener implements View.OnClickListener {
    private final CombineVideoPreviewActivity activity;
    public CombineVideoAddClickListener(CombineVideoPreviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Types "4" and four_combine_1 to four_combine_5 take up to four clips and are handled by
        // the last two branches; every other type falls into this block.
        if (!this.activity.videoType.equals("4") && !this.activity.videoType.equals("four_combine_1") && !this.activity.videoType.equals("four_combine_2") && !this.activity.videoType.equals("four_combine_3") && !this.activity.videoType.equals("four_combine_4") && !this.activity.videoType.equals("four_combine_5")) {
            // Three-clip layouts: with videos.size() at 3, for example, the alert is shown and the
            // picker does not open.
            if (this.activity.videoType.equals("3") || this.activity.videoType.equals("2_top_1_bottom") || this.activity.videoType.equals("1_left_2_right") || this.activity.videoType.equals("2_left_1_right")) {
                if (this.activity.videos.size() >= 3) {
                    AppApplication.showCustomToast(this.activity, this.activity.getResources().getString(R.string.video_alert_3));
                    return;
                }
                intent = new Intent(this.activity, AllVideoListActivity.class);
            } else if (this.activity.videoType.equals("2horizontal")) {
                if (this.activity.videos.size() >= 2) {
                    AppApplication.showCustomToast(this.activity, this.activity.getResources().getString(R.string.video_alert_2));
                    return;
                }
                intent = new Intent(this.activity, AllVideoListActivity.class);
            } else if (this.activity.videoType.equals("2vertical")) {
                if (this.activity.videos.size() >= 2) {
                    AppApplication.showCustomToast(this.activity, this.activity.getResources().getString(R.string.video_alert_2));
                    return;
                }
                intent = new Intent(this.activity, AllVideoListActivity.class);
            } else {
                return;
            }
        } else if (this.activity.videos.size() >= 4) {
            AppApplication.showCustomToast(this.activity, this.activity.getResources().getString(R.string.video_alert_4));
            return;
        } else {
            intent = new Intent(this.activity, AllVideoListActivity.class);
        }
        // Every branch that gets this far builds the same picker Intent; the chosen result comes
        // back to the activity under requestCode.
        intent.putExtra("video_key", "combine_video");
        this.activity.startActivityForResult(intent, this.activity.requestCode);
    }
}
