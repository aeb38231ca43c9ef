/*
 * Click handler that shares the finished effect output. It shares a video or an image depending on
 * the fromWhere value the activity holds.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;

import app.helper.MediaUtils;

public class EffectProgressSaveListener implements View.OnClickListener {

    private final EffectProgressActivity activity;

    public EffectProgressSaveListener(EffectProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Nothing is shared until the activity has an output path.
            if (activity.outputPath == null) {
                return;
            }
            // A fromWhere value other than the two known ones shares nothing. A null value throws,
            // and the catch below logs it.
            if (activity.fromWhere.equals("video_effect")) {
                MediaUtils.shareVideo(activity, activity.outputPath);
            } else if (activity.fromWhere.equals("image_effect")) {
                MediaUtils.shareImage(activity, activity.outputPath);
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
