/*
 * Checks the chosen image effect before asking for an output name. Nothing happens while the
 * adapter is null, and index 0 counts as no effect and shows a toast. Five indices also need their
 * strength bar above 0. When all checks pass, showFileNameDialog gets the selected index.
 */
package app.listeners;

import android.view.View;

import adapter.EffectAdapter;
import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class ImageEffectApplyListener3 implements View.OnClickListener {
    public final ImageEffectPreviewActivity activity;
    public ImageEffectApplyListener3(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectAdapter adapter = activity.effectAdapter;
        if (adapter != null) {
            int sel = adapter.selected;
            // Index 0 is treated as no selection, so a usable effect has an index of 1 or more.
            if (sel == 0) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_any_effect));
                return;
            }
            // Only indices 2, 7, 10, 14 and 20 are gated by a bar. For example, index 7 with
            // either canny bar at 0 shows the start alert, while index 3 goes straight to the name
            // dialog.
            if (sel == 2) {
                if (activity.vignetteSeekBar.getProgress() == 0) {
                    AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.effect_start_alert));
                    return;
                }
            } else if (sel == 7) {
                // This effect has two bars, and both must be above 0.
                if (activity.cannySeekBar1.getProgress() == 0 || activity.cannySeekBar2.getProgress() == 0) {
                    AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.effect_start_alert));
                    return;
                }
            } else if (sel == 10) {
                if (activity.blurSeekBar.getProgress() == 0) {
                    AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.effect_start_alert));
                    return;
                }
            } else if (sel == 14) {
                if (activity.frameSeekBar.getProgress() == 0) {
                    AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.effect_start_alert));
                    return;
                }
            } else if (sel == 20) {
                if (activity.noiseSeekBar.getProgress() == 0) {
                    AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.effect_start_alert));
                    return;
                }
            }
            // Each early return above leaves the effect unapplied. Reaching this line means every
            // check for the selected index has passed.
            activity.showFileNameDialog(sel);
        }
    }
}
