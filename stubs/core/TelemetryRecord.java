// Stand-in for Google Play services' TelemetryData (the app's telemetry client names it
// core.TelemetryRecord); no members are called.
package core;

public class TelemetryRecord {
}
