package jp.gartenia.android.video_editor_pro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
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

    /** The files that the media scanner has indexed since the launch. */
    private static final Set<String> scanned = new HashSet<>();

    /** Grants the storage permissions, registers MediaStore and launches the launcher Activity. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        scanned.clear();
        // As on a phone, the public folders lie in the one external storage that FileProvider
        // serves (Robolectric keeps them apart, and FileProvider caches the roots it saw first);
        // AppApplication's folders keep the root of the first run in this JVM.
        Path root = Paths.get(AppApplication.videoDir).getParent().getParent().getParent().getParent();
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the main looper a second on, then starts the screen that was opened, or gives null. */
    public static Activity next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scan();
        Intent intent = started();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Runs the main looper until the condition holds (background work posts its results). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            scan();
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
            view = row(list, row);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's media scanner: indexes in MediaStore the files that the app asked it to scan. */
    private static void scan() {
        Set<String> paths;
        try {
            paths = ShadowMediaScannerConnection.getSavedPaths();
        } catch (ConcurrentModificationException e) {
            return; // a worker thread of the app is asking for a scan: the next pass takes its paths
        }
        for (String path : paths) {
            if (new File(path).isFile() && scanned.add(path)) {
                MediaStoreProvider.index(RuntimeEnvironment.getApplication(), new File(path));
            }
        }
    }

    /** Launches the app and gives the home screen that the splash opens. */
    public static Activity home() {
        launch();
        return next();
    }

    /** From the home screen: opens the hub of that tile, taps its tool at position and starts the
     * screen it opens; where that is the song or video list, picks the first item there too. */
    public static Activity openTool(Activity home, int hubTile, int position) {
        Activity screen = hubTool(home, hubTile, position);
        if (screen.findViewById(R.id.song_recycler) != null) {
            tap(screen, R.id.song_recycler, 0);
            screen = start(started());
        }
        return screen;
    }

    /** From the home screen: opens the hub of that tile, taps its tool at position and starts the
     * screen it opens. */
    public static Activity hubTool(Activity home, int hubTile, int position) {
        tap(home, hubTile, 0);
        Activity hub = start(started());
        tap(hub, R.id.join_audio_list, position);
        return start(started());
    }

    /** The view of the row at that position, the list laid out 1080 px wide and tall enough for every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(1080, 100000);
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's menu and picks the item in the popup it opens. */
    public static void menu(View row, int item) {
        row.findViewById(R.id.menu_layout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with that id under the parent (a row, or a window's decor view). */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast (its toasts carry their own layout), or null if none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.text);
    }

    /** Hands the view a touch of that action at x, y, as the window passes on a finger's touch. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the bar's thumb to the progress by touch, by way of the far end (so that the bar reports
     * a change even where it was there already), and lets go there. */
    public static void seek(SeekBar bar, int progress) {
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * progress / bar.getMax();
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, x, y);
        touch(bar, MotionEvent.ACTION_MOVE, x > width / 2 ? 0 : width, y);
        touch(bar, MotionEvent.ACTION_MOVE, x, y);
        touch(bar, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the name into the open file-name dialog and taps its OK. */
    public static void saveAs(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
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
