/*
 * Forwards a tapped tool row's position to AudioToolAdapter.listener. The listener is read at
 * click time, so one set after binding still receives the click.
 */
package adapter;

import android.view.View;

public class DashboardClickListener implements View.OnClickListener {
    public final AudioToolAdapter adapter;
    public final int position;

    // 构造函数，接收必要的参数
    public DashboardClickListener(AudioToolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onEffectSelected(position);
    }
}
