/*
 * Passes a tapped preview's path and position to adapter.listener. paths is read at click time, so
 * the path is whatever sits at that index then.
 */
package adapter;

import android.view.View;

public class JoinPreviewClickListener implements View.OnClickListener {
    public final JoinPreviewAdapter2 adapter;
    public final int position;

    // 构造函数，接收必要的参数
    public JoinPreviewClickListener(JoinPreviewAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onColorSelected(adapter.paths.get(position), position);
    }
}
