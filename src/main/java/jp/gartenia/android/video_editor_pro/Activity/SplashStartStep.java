package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The splash screen's delayed step: mode 3 opens the home screen and closes the splash.
 */
public final class SplashStartStep implements Runnable {

    private final Activity activity;
    private final int mode;

    public SplashStartStep(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) {
            activity.startActivity(new Intent(activity, StartActivity.class));
            activity.finish();
        }
    }
}
