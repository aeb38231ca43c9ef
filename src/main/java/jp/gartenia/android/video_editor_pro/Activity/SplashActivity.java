/*
 * Shows the launch splash through a helper chosen by API level (SplashHelper31 from API 31) and
 * holds it with a keep condition. Once storage access is settled, either already granted or
 * answered in the permission dialog, it posts SplashStartStep to the main looper after 150 ms.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import splashscreen.KeepSplashCondition;
import splashscreen.SplashHelper;
import splashscreen.SplashHelper31;

public class SplashActivity extends Activity{

    public final static int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before any content is set.
        requestWindowFeature(1);
        SplashHelper splashScreen;
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new SplashHelper31(this);
        } else {
            splashScreen = new SplashHelper(this);
        }
        splashScreen.install();
        splashScreen.setKeepCondition(new KeepSplashCondition() {
            @Override
            public boolean shouldKeep() {
                boolean keepSplash = true;
                return keepSplash;
            }
        });
        // 0 is PackageManager.PERMISSION_GRANTED. Both permissions must already be held to skip
        // the request.
        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            new Handler().postDelayed(new SplashStartStep(this, 3), 150L);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
        }
    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // grantResults is never inspected, so the same start step runs whether the user
            // granted or denied access.
            new Handler().postDelayed(new SplashStartStep(this, 3), 150L);
        }
    }
}
