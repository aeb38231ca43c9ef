/*
 * Opens the finished effect result once an output path exists, choosing the video or image viewer
 * from the activity's origin tag.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;

public class EffectProgressRetryClickListener implements View.OnClickListener {

    private final EffectProgressActivity activity;

    public EffectProgressRetryClickListener(EffectProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.outputPath == null) return;
            // Alpha 0.5 marks the button as already used: the first tap dims it and opens the
            // result, and later taps do nothing. 0.5f compares equal to the double 0.5.
            if (activity.playLayout.getAlpha() != 0.5) {
                activity.playLayout.setAlpha(0.5f);
                // Any other origin tag still dims the button but opens nothing.
                if (activity.fromWhere.equals("video_effect")) {
                    activity.openResult("video", "video");
                } else if (activity.fromWhere.equals("image_effect")) {
                    activity.openResult("image", "image_effect");
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
