/*
 * Checks the output file name typed into the color-effect dialog and, when one is present, closes
 * the dialog and starts the effect progress screen. That screen receives the video path and
 * duration, the opacity and the overlay color, all from the color-effect activity. An empty name
 * keeps the dialog open and shows the error view instead.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoColorEffectActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class ColorEffectApplyListener implements View.OnClickListener {
    public final MyEditText text;
    public final MyTextView errorView;
    public final Dialog dialog;
    public final VideoColorEffectActivity activity;

    public ColorEffectApplyListener(VideoColorEffectActivity activity, MyEditText text, MyTextView errorView, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.errorView = errorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String fileName = text.getText().toString();
        // Only the empty string counts as missing; a name made of spaces passes.
        if (fileName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, errorView);
        } else {
            dialog.dismiss();
            // Seek bar progress is treated as a percentage: progress 40 becomes 40.0 here and 0.4
            // in the opacity extra.
            double opacity = 1.0 * activity.opacitySeekBar.getProgress();
            // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six hex digits, so
            // 0xFF3366CC gives #3366CC and 0xFF0000FF gives #0000FF.
            String hexColor = String.format("#%06X", (0xFFFFFF & activity.selectedColor));
            Intent intent = new Intent(activity, EffectProgressActivity.class);
            intent.putExtra("from_where", "video_effect");
            // The effect name is looked up from SecureEnvironment by key rather than written
            // inline.
            intent.putExtra("effect_name", SecureEnvironment.getString("color_overlay"));
            intent.putExtra("video_path", activity.videoItem.path);
            intent.putExtra("video_duration", activity.videoItem.duration);
            intent.putExtra("file_name", fileName);
            intent.putExtra("opacity", opacity / 100.0);
            intent.putExtra("color", hexColor);
            activity.startActivity(intent);
        }
    }
}
