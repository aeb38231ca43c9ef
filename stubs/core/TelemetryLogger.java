// Stand-in for Google Play services' TelemetryLoggingClient interface (the app's telemetry client
// names it core.TelemetryLogger); no members are called through it.
package core;

public interface TelemetryLogger {
}
