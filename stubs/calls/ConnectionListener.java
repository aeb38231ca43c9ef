// Stand-in for Google Play services' connection callbacks (the app's telemetry client names them
// calls.ConnectionListener); no members are called.
package calls;

public interface ConnectionListener {
}
