package androidx.emoji2.text;

import android.app.Activity;
import android.content.Intent;

import jp.gartenia.android.video_editor_pro.Activity.StartActivity;

/**
 * The splash screen's delayed step, as R8 merged it into one Runnable class: mode 3 opens the
 * home screen and closes the splash.
 */
public final class l_2 implements Runnable {

    private final Activity activity;
    private final int mode;

    public l_2(Activity activity, int mode) {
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
