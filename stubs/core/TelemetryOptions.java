// Stand-in for Google Play services' telemetry logging options (the app's telemetry client names
// them core.TelemetryOptions); no members are called.
package core;

public class TelemetryOptions {
}
