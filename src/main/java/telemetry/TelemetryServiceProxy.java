/*
 * Binder proxy for the telemetry service, passing the binder and that service's interface
 * descriptor string to the base class.
 */
package telemetry;

import android.os.IBinder;

import binder.BinderProxy;

public final class TelemetryServiceProxy extends BinderProxy {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
