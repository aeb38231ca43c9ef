// Stand-in for Google Play services' connection-failure listener (the app's telemetry client names
// it calls.ConnectionFailureListener); no members are called.
package calls;

public interface ConnectionFailureListener {
}
