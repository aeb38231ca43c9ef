// Stand-in for Google Play services' API descriptor (com.google.android.gms.common.api.Api),
// which the app's telemetry client names api.ApiSpec: made with a name, the factory of its remote
// client and that client's key, none of which is used here.
package api;

import android.content.Context;
import android.os.Looper;

import calls.ConnectionFailureListener;
import calls.ConnectionListener;
import core.ClientConfig;

public final class ApiSpec<O> {
    public ApiSpec(String name, ClientFactory factory, ClientKey<?> key) {
    }

    /** Identifies the client of an API. */
    public static final class ClientKey<C> {
    }

    /** Builds the client that talks to the remote service. */
    public abstract static class ClientFactory {
        public abstract RemoteClient buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options,
                ConnectionListener connectionListener, ConnectionFailureListener failureListener);
    }

    /** A client connected to the remote service. */
    public interface RemoteClient {
    }
}
