/*
 * Applies the font picked in a spinner to the watermark preview text.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

public class WatermarkFontSelectListener implements AdapterView.OnItemSelectedListener {

    public final ShowWatermarkPreviewActivity activity;

    public WatermarkFontSelectListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // An empty typefaceList skips the change; otherwise the spinner position indexes the list,
        // so the list must follow spinner order and hold an entry for every position.
        if (activity.typefaceList.size() != 0) {
            activity.previewTextView.setTypeface(activity.typefaceList.get(i));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
