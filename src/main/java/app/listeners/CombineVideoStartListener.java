/*
 * Click handler that checks the combine preview holds enough videos for its chosen layout before
 * it asks for a file name. Layout codes fall into four-video, three-video and two-video groups.
 * When there are too few videos it shows the matching alert toast and stops. An unrecognised code
 * stops with no message.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class CombineVideoStartListener implements View.OnClickListener {

    private final CombineVideoPreviewActivity activity;

    public CombineVideoStartListener(CombineVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // These are the four-video layouts. videoType must be non-null, because equals is called
        // on it.
        if (activity.videoType.equals("4") || activity.videoType.equals("four_combine_1") || activity.videoType.equals("four_combine_2") || activity.videoType.equals("four_combine_3") || activity.videoType.equals("four_combine_4") || activity.videoType.equals("four_combine_5")) {
            if (activity.videos.size() < 4) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.required_alert_4));
                return;
            }
        } else if (activity.videoType.equals("3") || activity.videoType.equals("2_top_1_bottom") || activity.videoType.equals("1_left_2_right") || activity.videoType.equals("2_left_1_right")) {
            if (activity.videos.size() < 3) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.required_alert_3));
                return;
            }
        } else if (activity.videoType.equals("2horizontal")) {
            if (activity.videos.size() < 2) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.min_video_alert));
                return;
            }
        } else if (activity.videoType.equals("2vertical")) {
            if (activity.videos.size() < 2) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.min_video_alert));
                return;
            }
        } else {
            // An unknown layout code ends the click with no toast and no dialog.
            return;
        }
        // This is reached only when the count meets the layout's minimum. For example, type
        // 2_top_1_bottom with three videos gets here, while with two videos it toasts
        // required_alert_3 and returns.
        activity.showFileNameDialog();
    }
}
