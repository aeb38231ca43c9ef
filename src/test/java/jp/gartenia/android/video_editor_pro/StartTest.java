/*
 * Launches the app through AppStart.launch and checks that starting the application creates the
 * tool folder tree and that the splash screen hands over to the home screen. The main looper is
 * moved on by 150 ms so that the splash screen's delayed step can run. After that, the next
 * started activity must be StartActivity and the splash must be finishing.
 */
package jp.gartenia.android.video_editor_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import jp.gartenia.android.video_editor_pro.Activity.SplashActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startMakesTheFolderTreeAndTheSplashOpensTheHomeScreen() {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(new File(AppApplication.cutAudioDir).isDirectory());
        assertTrue(new File(AppApplication.reverseVideoPartsJoinDir).isDirectory());
        assertTrue(new File(AppApplication.watermarkTempDir).isDirectory());

        // Under Robolectric, posted work on the main looper runs only when the test moves the
        // clock, here by 150 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("jp.gartenia.android.video_editor_pro.Activity.StartActivity",
                home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
