package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

/** @implNote click listener for the back button in the frame settings layout */
public class ImageEffectPreviewClickListener5 implements android.view.View.OnClickListener {

    private final ImageEffectPreviewActivity activity;

    public ImageEffectPreviewClickListener5(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the frame settings panel through the activity's shared hideSettingLayout rather than
     * changing its visibility here.
     */
    @Override
    public void onClick(View view) {

        // hide setting layout
        activity.hideSettingLayout(activity.frameSettingLayout);
    }
}
