/*
 * Sends a tapped VideoToolAdapter row's position to adapter.listener.onEffectSelected, reading the
 * listener at click time.
 */
package adapter;

import android.view.View;

public class ToolClickListener implements View.OnClickListener {
    public final VideoToolAdapter adapter;
    public final int position;

    // 构造函数，接收必要的参数
    public ToolClickListener(VideoToolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onEffectSelected(position);
    }
}
