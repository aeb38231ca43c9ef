// Stand-in for core-splashscreen's splash-screen installer (androidx.core:core-splashscreen, whose
// resources do not link under aapt 1), with the members SplashActivity calls. install() shows
// nothing of its own: the activity keeps its theme's window background, which is what the splash
// screen amounts to here. setKeepCondition() only stores the condition; it is never polled, so it
// holds nothing back (the library asks it before each frame, and SplashActivity's always answers
// true while the activity finishes itself after 150 ms).
package splashscreen;

import android.app.Activity;

public class SplashHelper {
    protected final Activity activity;
    protected KeepSplashCondition keepCondition;

    public SplashHelper(Activity activity) {
        this.activity = activity;
    }

    public void install() {
    }

    public void setKeepCondition(KeepSplashCondition condition) {
        this.keepCondition = condition;
    }
}
