// Stand-in for Google Play services' Feature (the app's telemetry client names it features.Feature):
// a named, versioned feature a call needs from the remote service.
package features;

public final class Feature {
    public Feature(String name, long version) {
    }
}
