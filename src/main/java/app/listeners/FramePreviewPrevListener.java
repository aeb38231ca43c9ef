/*
 * Click handler that moves the frame preview pager one page back from its current item. Each tap
 * asks for the current index minus one.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;

public class FramePreviewPrevListener implements View.OnClickListener {

    private final FramePreviewActivity activity;

    public FramePreviewPrevListener(FramePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
    }
}
