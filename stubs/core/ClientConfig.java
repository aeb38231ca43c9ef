// Stand-in for Google Play services' client settings (ClientSettings; the app's telemetry client
// names it core.ClientConfig); no members are called.
package core;

public class ClientConfig {
}
