// Stand-in for Google Play services' GoogleApi (the app's telemetry client names it
// api.RemoteApi): the remote service is not here, so a best-effort write answers at once, sending
// nothing.
package api;

import android.content.Context;

import calls.TaskCall;
import tasks.TaskResult;

public class RemoteApi<O> {
    public RemoteApi(Context context, ApiSpec<O> api, O options, Settings settings) {
    }

    /** Answers a finished result without sending the call anywhere. */
    public TaskResult<Void> doBestEffortWrite(TaskCall call) {
        return new TaskResult<>();
    }

    /** How calls are made; only the default exists. */
    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
