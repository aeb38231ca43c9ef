/*
 * Runs one of four click behaviors picked by the action code given at construction, casting the
 * stored target to the type each one needs. Codes 0 and 2 return a progress screen to the start
 * screen with added flags and then close it. Code 1 opens a store publisher search. Every other
 * code dismisses a dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.SettingActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.StartActivity;

public final class BoomerangActionClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 are named cases; any other value reaches the dismiss branch, so the target must
     * then be a Dialog.
     */
    public final int action;
    public final Object target;

    public BoomerangActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                BoomerangProgressActivity activity = (BoomerangProgressActivity) this.target;
                int noAction = BoomerangProgressActivity.NO_ACTION;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, StartActivity.class);
                intent.addFlags(268468224);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                SettingActivity activity = (SettingActivity) this.target;
                int defaultCode = SettingActivity.defaultCode;
                Objects.requireNonNull(activity);
                try {
                    // The market scheme needs an app that handles it; if starting fails, the
                    // exception is caught and the click does nothing more.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Studio")));
                } catch (Exception e) {
                    e.getStackTrace();
                }
                break;
            }
            case 2: {
                ShowProgressActivity activity = (ShowProgressActivity) this.target;
                int defaultProgress = ShowProgressActivity.DEFAULT_PROGRESS;
                Objects.requireNonNull(activity);
                Intent startActivityIntent = new Intent(activity, StartActivity.class);
                startActivityIntent.addFlags(268468224);
                activity.startActivity(startActivityIntent);
                activity.finish();
                break;
            }
            default: {
                // This branch has no requireNonNull, so a null target throws NullPointerException
                // at dismiss rather than before.
                Dialog dialog = (Dialog) this.target;
                int requestCode = StartActivity.RateDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                break;
            }
        }
    }
}
