/*
 * Checks small library-style classes directly, without going through the app's screens.
 * ServiceProxy is built over a RemoteService that runs on a single-thread executor, and each of
 * those tests shuts the executor down at its end. FunctionCasts, MainHandlerDispatcher and
 * ThemedCheckBox are driven directly, and the main looper is idled by hand where posted work must
 * run.
 */
package jp.gartenia.android.video_editor_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bridge.ServiceProxy;
import app.dispatch.MainHandlerDispatcher;
import app.lambda.FunctionCasts;
import app.lambda.LambdaBase;
import client.RemoteService;
import ui.material.ThemedCheckBox;

/** The rules the library-like internals hold (analytics proxy, checked casts, dispatcher, check box). */
@RunWith(RobolectricTestRunner.class)
public class LibraryInternalsTest {

    @Test
    public void serviceProxyKeepsOnlyDoubleLongAndStringProperties() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        RemoteService service = new RemoteService(executor);
        service.properties.putDouble("d", 1.5);
        service.properties.putLong("l", 7L);
        service.properties.putString("s", "text");
        // Int, boolean and bundle values sit beside the kept types and must not reach the map.
        service.properties.putInt("i", 3);
        service.properties.putBoolean("b", true);
        service.properties.putBundle("x", new Bundle());
        Map<String, Object> expected = new HashMap<>();
        expected.put("d", 1.5);
        expected.put("l", 7L);
        expected.put("s", "text");
        // The map holds only the double, long and string entries, with their types kept (1.5, 7L,
        // "text").
        assertEquals(expected, new ServiceProxy(service).getMap("", "", false));
        executor.shutdown();
    }

    @Test
    public void serviceProxyFallsBackWhenTheServiceHasNoAnswer() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        RemoteService service = new RemoteService(executor);
        ServiceProxy proxy = new ServiceProxy(service);
        // The local service issues no event ids: the proxy makes them, counting each one.
        proxy.getCounter();
        proxy.getCounter();
        // Two calls mean the service's counter has risen by exactly two.
        assertEquals(2, service.counter);
        // With no answer from the service, getLimit falls back to 25 and the list and map to
        // empty.
        assertEquals(25, proxy.getLimit("name"));
        assertTrue(proxy.getList("", "").isEmpty());
        assertTrue(proxy.getMap("", "", false).isEmpty());
        executor.shutdown();
    }

    @Test
    public void functionCastsChecksTheArity() {
        Object twoArguments = new kotlin.jvm.functions.Function2<String, String, String>() {
            @Override
            public String invoke(String first, String second) {
                return first + second;
            }
        };
        // When the arity matches, castToFunction returns the very same object; for null input it
        // returns null.
        assertSame(twoArguments, FunctionCasts.castToFunction(twoArguments, 2));
        // LambdaBase takes its arity from the constructor argument, so an empty subclass built
        // with 3 passes the check for 3.
        LambdaBase<String> threeArguments = new LambdaBase<String>(3) {
        };
        assertSame(threeArguments, FunctionCasts.castToFunction(threeArguments, 3));
        assertNull(FunctionCasts.castToFunction(null, 1));
        try {
            // A mismatch throws ClassCastException. Its message names the object's class and the
            // FunctionN interface for the requested arity, for example Function1 for 1.
            FunctionCasts.castToFunction(twoArguments, 1);
            fail();
        } catch (ClassCastException e) {
            assertEquals(twoArguments.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function1", e.getMessage());
        }
        try {
            // An object that is no function at all fails the same way, here against Function0.
            FunctionCasts.castToFunction("text", 0);
            fail();
        } catch (ClassCastException e) {
            assertEquals("java.lang.String cannot be cast to kotlin.jvm.functions.Function0", e.getMessage());
        }
    }

    @Test
    public void mainHandlerDispatcherPostsToItsHandler() throws InterruptedException {
        Handler handler = new Handler(Looper.getMainLooper());
        MainHandlerDispatcher dispatcher = new MainHandlerDispatcher(handler, "main", false);
        MainHandlerDispatcher immediate = dispatcher.immediate;
        assertSame(immediate, immediate.getImmediate());
        // getImmediate on the immediate form returns itself, and it equals its parent, while its
        // name gains ".immediate".
        assertEquals(dispatcher, immediate);
        assertEquals("main", dispatcher.toString());
        assertEquals("main.immediate", immediate.toString());
        // The plain form asks for a dispatch even on the handler's thread.
        assertTrue(dispatcher.isDispatchNeeded(null));
        // On the handler's own thread the immediate form runs work in place; elsewhere it posts.
        assertFalse(immediate.isDispatchNeeded(null));
        boolean[] neededElsewhere = new boolean[1];
        Thread other = new Thread(() -> neededElsewhere[0] = immediate.isDispatchNeeded(null));
        other.start();
        other.join();
        assertTrue(neededElsewhere[0]);
        boolean[] ran = new boolean[1];
        // Even on the handler's thread, dispatch posts the task: it runs only once the main looper
        // is idled.
        immediate.dispatch(null, () -> ran[0] = true);
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void themedCheckBoxKeepsAnExplicitTintAndOtherwiseTakesTheThemeColors() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Material theme is what lets MaterialColors resolve colorControlActivated for the
        // untinted box.
        Context material = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
        ThemedCheckBox themed = new ThemedCheckBox(material, null);
        // This box is given buttonTint "#ff0000" in its attribute set, which must win over the
        // theme.
        ThemedCheckBox tinted = new ThemedCheckBox(material,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#ff0000").build());
        LinearLayout layout = new LinearLayout(material);
        layout.addView(themed);
        layout.addView(tinted);
        activity.setContentView(layout);
        ColorStateList theme = themed.getButtonTintList();
        int[] enabledChecked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        // Without an explicit tint, the enabled and checked state takes the theme's
        // colorControlActivated.
        assertEquals(MaterialColors.getColor(themed, R.attr.colorControlActivated),
                theme.getColorForState(enabledChecked, 0));
        // The explicit tint keeps red as its default colour.
        assertEquals(Color.RED, tinted.getButtonTintList().getDefaultColor());
    }
}
