/*
 * Hides the frame settings panel on click by passing frameSettingLayout to the activity's
 * hideSettingLayout, which decides how the panel is hidden.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectApplyListener2 implements View.OnClickListener {

    public final ImageEffectPreviewActivity activity;

    public ImageEffectApplyListener2(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.frameSettingLayout);
    }
}
