/*
 * Reports a tap on a path thumbnail to the adapter's listener with a null item, so receivers must
 * work from the position alone.
 */
package adapter;

import android.view.View;

public class PathPreviewClickListener implements View.OnClickListener {
    public final PathPreviewAdapter adapter;
    public final int position;

    public PathPreviewClickListener(PathPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.onRemoveAudio(null, position);
    }
}
