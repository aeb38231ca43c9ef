/*
 * Client for a remote telemetry API. A shared static spec ties the API name to
 * TelemetryClientBuilder, which creates the connection client. sendTelemetryData wraps one record
 * in a write call and sends it as a best-effort write.
 */
package telemetry;

import android.content.Context;

import api.ApiSpec;
import api.RemoteApi;

import binder.ServiceFeatures;

import calls.TaskCall;

import core.TelemetryLogger;
import core.TelemetryOptions;
import core.TelemetryRecord;

import features.Feature;

import remote.TelemetryWriteCall;

import tasks.TaskResult;

public final class TelemetryApiClient extends RemoteApi<TelemetryOptions> implements TelemetryLogger {
    /**
     * Built once in the static block and passed to every instance through the constructor.
     */
    public static final ApiSpec<TelemetryOptions> api;

    static {
        ApiSpec.ClientKey clientKey = new ApiSpec.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        api = new ApiSpec<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public final TaskResult<Void> sendTelemetryData(TelemetryRecord record) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        // The call is tagged with the telemetry feature and has autoResolve off; the TaskResult
        // from doBestEffortWrite is returned as it is.
        builder.features = new Feature[]{ServiceFeatures.TELEMETRY};
        builder.autoResolve = false;
        builder.call = new TelemetryWriteCall(record);
        return this.doBestEffortWrite(builder.build());
    }

    public TelemetryApiClient(Context context, TelemetryOptions options) {
        super(context, TelemetryApiClient.api, options, RemoteApi.Settings.DEFAULT);
    }
}
