/*
 * Checks the chosen video effect before opening the save dialog. Nothing happens without an
 * adapter, and index 0 shows a prompt to choose an effect. Indices 2, 7, 10, 14 and 20 each
 * require their setting seek bar to be above zero. Every other index goes straight to
 * showSaveDialog with the selected index.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class VideoEffectStartListener implements View.OnClickListener {
    public final VideoEffectPreviewActivity activity;

    public VideoEffectStartListener(VideoEffectPreviewActivity videoEffectPreviewActivity) {
        this.activity = videoEffectPreviewActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.effectAdapter != null) {
            // selected is the adapter's current index, matched against the fixed values below.
            int selected = this.activity.effectAdapter.selected;
            String string;
            if (selected == 0) {
                string = this.activity.getResources().getString(R.string.select_any_effect);
                AppApplication.showCustomToast(this.activity, string);
            } else if (selected == 2) {
                if (this.activity.vignetteSeekBar.getProgress() == 0) {
                    string = this.activity.getResources().getString(R.string.effect_start_alert);
                    AppApplication.showCustomToast(this.activity, string);
                } else {
                    this.activity.showSaveDialog(selected);
                }
            } else if (selected == 7) {
                if (this.activity.cannySeekBar1.getProgress() == 0 || this.activity.cannySeekBar2.getProgress() == 0) {
                    string = this.activity.getResources().getString(R.string.effect_start_alert);
                    AppApplication.showCustomToast(this.activity, string);
                } else {
                    this.activity.showSaveDialog(selected);
                }
            } else if (selected == 10) {
                if (this.activity.blurSeekBar.getProgress() == 0) {
                    string = this.activity.getResources().getString(R.string.effect_start_alert);
                    AppApplication.showCustomToast(this.activity, string);
                } else {
                    this.activity.showSaveDialog(selected);
                }
            } else if (selected == 14) {
                if (this.activity.frameSeekBar.getProgress() == 0) {
                    string = this.activity.getResources().getString(R.string.effect_start_alert);
                    AppApplication.showCustomToast(this.activity, string);
                } else {
                    this.activity.showSaveDialog(selected);
                }
            } else if (selected == 20) {
                if (this.activity.noiseSeekBar.getProgress() == 0) {
                    string = this.activity.getResources().getString(R.string.effect_start_alert);
                    AppApplication.showCustomToast(this.activity, string);
                } else {
                    this.activity.showSaveDialog(selected);
                }
            } else {
                // The remaining indices have no setting to check, so they always reach the save
                // dialog.
                this.activity.showSaveDialog(selected);
            }
        }
    }
}
