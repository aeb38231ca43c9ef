/*
 * Click handler that dismisses the Dialog passed to its constructor. It has no other effect on the
 * activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageStitchPreviewActivity;

public class ImageStitchDismissListener implements  View.OnClickListener {
    public final Dialog dialog;

    public ImageStitchDismissListener(ImageStitchPreviewActivity imageStitchPreviewActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
