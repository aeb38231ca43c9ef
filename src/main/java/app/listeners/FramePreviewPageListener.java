/*
 * Page-change listener for the frame preview pager whose three callbacks all do nothing, so
 * attaching it leaves paging unchanged; the activity argument is not stored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;

public class FramePreviewPageListener implements ViewPager.OnPageChangeListener {
    public FramePreviewPageListener(FramePreviewActivity activity) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int value) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int value) {
        // Do nothing
    }
}
