// Stand-in for core-splashscreen's installer for Android 12 and later (androidx.core:
// core-splashscreen), chosen by SplashActivity on SDK >= 31. The platform draws its own launch
// splash there; this stand-in adds nothing to it and behaves as SplashHelper.
package splashscreen;

import android.app.Activity;

public class SplashHelper31 extends SplashHelper {
    public SplashHelper31(Activity activity) {
        super(activity);
    }

    @Override
    public void install() {
        super.install();
    }
}
