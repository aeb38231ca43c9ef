/*
 * Sets watermarkType to 2 and slides a panel in from the right edge of the container.
 */
package app.listeners;

import android.view.View;
import android.view.animation.TranslateAnimation;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

public class ShowWatermarkSlideInListener implements View.OnClickListener {

    public final ShowWatermarkPreviewActivity activity;

    public ShowWatermarkSlideInListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.watermarkType = 2;
        // The slide starts one container width to the right and ends at the panel's own position,
        // over 700 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation((float) activity.containerView.getWidth(), 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(700);
        activity.slideInView.startAnimation(translateAnimation);
        // Made visible as the animation starts, so the panel shows while it slides in.
        activity.slideInView.setVisibility(View.VISIBLE);
    }
}
