/*
 * Closes the dialog it was created with when clicked, without touching the color-effect screen's
 * playback or other state.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoColorEffectActivity;

public class VideoColorEffectDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public VideoColorEffectDismissListener(VideoColorEffectActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
