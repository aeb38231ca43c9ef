/*
 * Closes the color-effect dialog given at construction when the bound view is clicked, starting no
 * other work.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoColorEffectActivity;

public class ColorEffectDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public ColorEffectDialogCloseListener(VideoColorEffectActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
