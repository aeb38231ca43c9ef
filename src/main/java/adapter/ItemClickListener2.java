/*
 * Sends a DashboardAdapter row's position to adapter.callback.onEffectSelected, reading callback
 * at click time rather than at bind time.
 */
package adapter;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final DashboardAdapter adapter;
    public final int position;

    // 构造函数，接收必要的参数
    public ItemClickListener2(DashboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onEffectSelected(position);
    }
}
