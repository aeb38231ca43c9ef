package callbacks;

/**
 * Told by the tool, dashboard and effect adapters which cell was tapped, by its index in the
 * adapter's order.
 */
public interface EffectCallback {

    void onEffectSelected(int position);
}
