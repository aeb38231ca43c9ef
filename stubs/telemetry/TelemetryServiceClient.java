// Stand-in for Google Play services' telemetry service client (the app's telemetry client names it
// telemetry.TelemetryServiceClient): the client the builder makes; it connects to nothing.
package telemetry;

import android.content.Context;
import android.os.Looper;

import api.ApiSpec;
import calls.ConnectionFailureListener;
import calls.ConnectionListener;
import core.ClientConfig;
import core.TelemetryOptions;

public final class TelemetryServiceClient implements ApiSpec.RemoteClient {
    public TelemetryServiceClient(Context context, Looper looper, ClientConfig clientConfig, TelemetryOptions options,
            ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
    }
}
