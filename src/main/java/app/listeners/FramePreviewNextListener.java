/*
 * Moves the frame preview pager one page forward from its current page each time the bound view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;

public class FramePreviewNextListener implements View.OnClickListener {
    public final FramePreviewActivity activity;

    public FramePreviewNextListener(FramePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
    }
}
