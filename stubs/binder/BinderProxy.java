// Stand-in for Google Play services' base binder proxy (the app's telemetry client names it
// binder.BinderProxy), made with the remote binder and its interface descriptor; nothing calls it.
package binder;

import android.os.IBinder;

public class BinderProxy {
    public BinderProxy(IBinder remote, String descriptor) {
    }
}
