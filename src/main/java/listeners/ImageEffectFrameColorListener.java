/*
 * On a click, starts ChooseColorActivity for a result, using the preview activity's own request
 * code.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ChooseColorActivity;
import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

/**
 * Opens the frame colour picker. The picked colour comes back through onActivityResult with
 * colorPickRequestCode.
 */
public class ImageEffectFrameColorListener implements View.OnClickListener {
    public final ImageEffectPreviewActivity activity;

    public ImageEffectFrameColorListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseColorActivity.class);
        // Called on the activity, so the result goes to its onActivityResult, not to this
        // listener.
        activity.startActivityForResult(intent, activity.colorPickRequestCode);
    }
}
