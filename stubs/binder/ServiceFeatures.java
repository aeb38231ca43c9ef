// Stand-in for Google Play services' table of service features (the app's telemetry client names
// it binder.ServiceFeatures): the telemetry feature only.
package binder;

import features.Feature;

public final class ServiceFeatures {
    public static final Feature TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
}
