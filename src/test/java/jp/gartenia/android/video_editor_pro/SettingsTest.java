/*
 * Drives the home screen's rate dialog, the settings screen and the change log screen under
 * Robolectric, and checks the intents and stored preferences they produce. Each test builds its
 * activity with Robolectric, acts through AppStart's tap helper or direct clicks, and then reads
 * the intent the action started through started(). The rate test shares state with the app through
 * the "app" preferences file (rate_time, counter, is_rated_2) and the static
 * StartActivity.rateDelayCounter, so it seeds both before the home screen is built. The private
 * rateDialog helper passes an always-true condition to AppStart.waitFor and then looks up the
 * fragment tagged "dialog".
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.gartenia.android.video_editor_pro.Activity.ChangeLogActivity;
import jp.gartenia.android.video_editor_pro.Activity.SettingActivity;
import jp.gartenia.android.video_editor_pro.Activity.StartActivity;

/** The rate dialog of the home screen, the settings screen and the change log. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void rateDialogFollowsItsCounters() {
        // Mode 0 is Context.MODE_PRIVATE, and this is the same "app" file that the home screen
        // updates; commit() writes synchronously, so the seeded values are in place before the
        // activity is created.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", 0);
        prefs.edit().putLong("rate_time", 1).putInt("counter", 5).commit();
        // The delay counter is static, so a value left on the class by an earlier run would shift
        // the resume on which the dialog appears.
        StartActivity.rateDelayCounter = 0;
        ActivityController<StartActivity> home = Robolectric.buildActivity(StartActivity.class).setup();
        // A pause and resume stands for the user coming back to the home screen; at counter 5 no
        // dialog shows, but the counter is expected to rise to 6.
        home.pause().resume();
        assertNull(rateDialog(home.get()));
        assertEquals(6, prefs.getInt("counter", 1));
        home.pause().resume();
        // The second return, now at counter 6, is expected to show the dialog and to stamp
        // rate_time with a value larger than the seeded 1.
        DialogFragment later = rateDialog(home.get());
        assertTrue(prefs.getLong("rate_time", 0) > 1);
        // Later dismisses the dialog; waitFor polls until the tagged fragment is gone from the
        // fragment manager.
        later.getDialog().findViewById(R.id.layoutRateDialogLaterButton).performClick();
        AppStart.waitFor(() -> rateDialog(home.get()) == null);

        // the wait starts again: inside it a resume shows nothing, after it "Rate us" opens the store
        home.pause().resume();
        assertNull(rateDialog(home.get()));
        // Setting rate_time back to 1 and the counter to 12 makes the home screen eligible to ask
        // again, and two more returns follow before the dialog is looked up.
        prefs.edit().putLong("rate_time", 1).putInt("counter", 12).commit();
        home.pause().resume();
        home.pause().resume();
        // Rate us is expected to store is_rated_2 as true and to start an intent whose data ends
        // with the store details path for this package.
        rateDialog(home.get()).getDialog().findViewById(R.id.layoutRateDialogRateUsButton).performClick();
        assertTrue(prefs.getBoolean("is_rated_2", false));
        assertTrue(started().getDataString().endsWith("details?id=jp.gartenia.android.video_editor_pro"));
    }

    @Test
    public void settingsMailRateShareMoreAppsPrivacyAndBack() {
        // setup() runs create, start and resume, so the views exist before any tap.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.feedback, 0);
        // The mail request is wrapped, so its type and body are read from the intent in
        // EXTRA_INTENT; the body is expected to contain the text API.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("API"));
        tap(settings, R.id.share_app, 0);
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).contains("details?id="));
        tap(settings, R.id.more_app, 0);
        assertEquals("market", started().getData().getScheme());
        tap(settings, R.id.privacy, 0);
        assertEquals(settings.getString(R.string.policy_url), started().getDataString());
        tap(settings, R.id.rate_app, 0);
        // Rate app opens a fragment instead of starting an activity, so the check is only that the
        // fragment list is no longer empty.
        assertFalse(((androidx.fragment.app.FragmentActivity) settings).getSupportFragmentManager().getFragments().isEmpty());
        tap(settings, R.id.back_arrow, 0);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changeLogShowsItsNotesAndOpensMails() {
        Activity log = Robolectric.buildActivity(ChangeLogActivity.class).setup().get();
        // The version heading and the first note, followed by a blank line, are read from the
        // views the screen fills in onCreate.
        assertEquals("V 1.0.13", ((TextView) log.findViewById(R.id.version_name1)).getText().toString());
        assertTrue(((TextView) log.findViewById(R.id.text1)).getText().toString()
                .startsWith(log.getString(R.string.text_1) + "\n\n"));
        tap(log, R.id.suggest, 0);
        Intent suggest = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The suggestion mail carries its address as the scheme-specific part of its data URI, and
        // its subject ends with the suggestions string.
        assertEquals("feedback@mail.example", suggest.getData().getSchemeSpecificPart());
        assertTrue(suggest.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(log.getString(R.string.suggestions)));
        tap(log, R.id.report, 0);
        // Report also sends a wrapped ACTION_SENDTO request.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /**
     * Returns null when no fragment is tagged "dialog", which is how the tests tell that nothing
     * is showing.
     */
    private static DialogFragment rateDialog(StartActivity home) {
        AppStart.waitFor(() -> true);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
    }
}
