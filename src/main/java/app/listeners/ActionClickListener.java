/*
 * Dispatches a click to one of four behaviors chosen by the integer given at construction, casting
 * the stored target to the type that behavior expects. Codes 0 and 2 send a progress screen back
 * to the start screen and close it. Code 1 opens the policy address from string resources in an
 * external viewer. Any other code records that the app was rated and opens its store page.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.SettingActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.StartActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are named cases, and every other value, negative
     * ones included, reaches the rating branch.
     */
    public final int action;
    /**
     * Cast in onClick to the type its action needs, so a type that doesn't match throws
     * ClassCastException at click time; a null passes the cast but is stopped by requireNonNull.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                EffectProgressActivity activity = (EffectProgressActivity) this.target;
                int defaultFlag = EffectProgressActivity.DEFAULT_FLAG;
                Objects.requireNonNull(activity);
                Intent startIntent = new Intent(activity, StartActivity.class);
                // Flags are added before startActivity so the launch carries them; finish then
                // removes the progress screen that was clicked.
                startIntent.addFlags(268468224);
                activity.startActivity(startIntent);
                activity.finish();
                break;
            }
            case 1: {
                SettingActivity activity = (SettingActivity) this.target;
                int defaultCode = SettingActivity.defaultCode;
                Objects.requireNonNull(activity);
                try {
                    // If starting the viewer throws, the exception is caught and the click ends
                    // with nothing shown.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.policy_url))));
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                ShowSplitProgressActivity activity = (ShowSplitProgressActivity) this.target;
                int defaultState = ShowSplitProgressActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, StartActivity.class);
                intent.addFlags(268468224);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default: {
                StartActivity.RateDialogFragment fragment = (StartActivity.RateDialogFragment) this.target;
                int requestCode = StartActivity.RateDialogFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                Context ctx = AppApplication.getAppContext();
                // The rated flag is written to the app preferences file before the store opens, so
                // it is stored even though the user leaves; apply writes it without waiting.
                SharedPreferences preferences = ctx.getSharedPreferences("app", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("is_rated_2", true);
                editor.apply();
                // The store address is built from the application context's package name, so it
                // points at the installed package.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + AppApplication.getAppContext().getPackageName())));
                break;
            }
        }
    }
}
