package jp.gartenia.android.video_editor_pro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

/**
 * The start entry: runs the app under Robolectric and does the phone's part. It grants the
 * storage permissions a user would grant, registers the MediaStore stand-in, launches the
 * launcher Activity, runs the main looper so that delayed starts happen, starts each screen
 * that the last one opens and prints each screen's class and the ids and texts of its visible
 * views. The README's start command runs it; the tests use its steps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = launch();
        while (screen != null) {
            print(screen);
            screen = next();
        }
    }

    /** Grants the storage permissions, registers MediaStore and launches the launcher Activity. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the main looper a second on, then starts the screen that was opened, or gives null. */
    public static Activity next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = started();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Runs the main looper until the condition holds (background work posts its results). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Taps the view with that id, or the row at that position of the RecyclerView with that id. */
    public static void tap(Activity activity, int id, int row) {
        View view = activity.findViewById(id);
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
            list.measure(1080, 100000);
            list.layout(0, 0, 1080, 100000);
            view = list.findViewHolderForAdapterPosition(row).itemView;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Activity that the last step started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the Activity that the intent names. */
    public static Activity start(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("== opens " + name + ", which is not in the build");
            return null;
        }
    }

    /** Prints the screen's class and the ids and texts of its visible views. */
    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")" + text);
        } else if (!text.isEmpty()) {
            System.out.println(indent + "(" + view.getClass().getSimpleName() + ")" + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
