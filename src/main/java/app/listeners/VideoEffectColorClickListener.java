/*
 * Starts the color chooser for a result and passes the activity's colorPickerRequestCode.
 * onActivityResult gets that code back, which lets the activity tell this reply from other
 * results.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ChooseColorActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectColorClickListener implements View.OnClickListener {

    public final VideoEffectPreviewActivity activity;

    public VideoEffectColorClickListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseColorActivity.class);
        activity.startActivityForResult(intent, activity.colorPickerRequestCode);
    }
}
