/*
 * Click handler that only dismisses the given dialog; the volume activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

public class VideoVolumeDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoVolumeDismissListener(VideoVolumeActivity videoVolumeActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
