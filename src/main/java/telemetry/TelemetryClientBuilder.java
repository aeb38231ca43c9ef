/*
 * Factory that the telemetry API spec uses to create its remote client, passing context, looper,
 * config and both connection listeners through to TelemetryServiceClient.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import api.ApiSpec;

import calls.ConnectionFailureListener;
import calls.ConnectionListener;

import core.ClientConfig;
import core.TelemetryOptions;

public final class TelemetryClientBuilder extends ApiSpec.ClientFactory {
    @Override
    public final ApiSpec.RemoteClient buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        // options arrives untyped and must be a TelemetryOptions, or the cast throws.
        return new TelemetryServiceClient(context, looper, clientConfig, ((TelemetryOptions) options), connectionListener, failureListener);
    }
}
