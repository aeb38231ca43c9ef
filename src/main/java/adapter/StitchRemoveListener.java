/*
 * Removes one image from the stitch adapter's path list when its cancel button is tapped. When
 * exactly two images remain, it shows a toast with the min_image_alert text instead of removing
 * one.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class StitchRemoveListener implements View.OnClickListener {

    public final StitchImageAdapter adapter;
    public final int position;

    public StitchRemoveListener(StitchImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With 3 paths, a tap removes one and leaves 2; with 2 paths, the removal is refused. The
        // context must be an Activity for the cast in the toast call.
        if (adapter.paths.size() == 2) {
            Context context = adapter.context;
            AppApplication.showCustomToast((Activity) context, context.getResources().getString(R.string.min_image_alert));
            return;
        }
        adapter.paths.remove(position);
        // A full refresh rebinds every row, so each remaining row gets a listener with its new
        // position after the entries shift.
        adapter.notifyDataSetChanged();
    }
}
