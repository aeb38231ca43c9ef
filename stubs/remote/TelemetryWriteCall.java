// Stand-in for the remote call that writes one TelemetryData to the telemetry service (the app's
// telemetry client names it remote.TelemetryWriteCall): nothing runs it here.
package remote;

import core.TelemetryRecord;

public final class TelemetryWriteCall {
    public TelemetryWriteCall(TelemetryRecord record) {
    }
}
