// Stand-in for Google Play services' TaskApiCall and its builder (the app's telemetry client names
// them calls.TaskCall): the builder takes the features the call needs, whether to auto-resolve and
// the call itself; nothing sends it here.
package calls;

import features.Feature;

public final class TaskCall {
    public static final class Builder<C> {
        public Feature[] features;
        public boolean autoResolve = true;
        public C call;

        public TaskCall build() {
            return new TaskCall();
        }
    }
}
