/*
 * Click handler for the video-to-audio flow. Each tap calls dismiss on the dialog it was given
 * when constructed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;

public class VideoToAudioDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public VideoToAudioDismissListener(VideoToAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
