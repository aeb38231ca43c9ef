/*
 * Routes one click handler to three screens by an int kind fixed at construction. The stored
 * activity is downcast at click time to the screen type that kind implies, so a mismatched
 * activity and kind fail with ClassCastException on click, not when the listener is built.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.SettingActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.StartActivity;

public final class ActivityBackOrStartListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast in each branch, so the caller must pass an activity whose class
     * matches kind.
     */
    public final Object target;

    public ActivityBackOrStartListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View it) {
        // 0 and default: go to the start screen as a new task; 1: go back
        switch (kind) {
            case 0:
                NewAddedProgressActivity activity = (NewAddedProgressActivity) target;
                Intent intent = new Intent(activity, StartActivity.class);
                intent.addFlags(268468224);
                activity.startActivity(intent);
                // finish runs after startActivity, so the current screen closes only once the
                // start screen has been launched.
                activity.finish();
                break;
            case 1:
                SettingActivity activitySetting = (SettingActivity) target;
                activitySetting.onBackPressed();
                break;
            // Every kind other than 0 or 1 lands here, so any such kind needs a
            // ShowVideoProgressActivity as target.
            default:
                ShowVideoProgressActivity activityShowProgress = (ShowVideoProgressActivity) target;
                Intent intent2 = new Intent(activityShowProgress, StartActivity.class);
                intent2.addFlags(268468224);
                activityShowProgress.startActivity(intent2);
                activityShowProgress.finish();
                break;
        }
    }
}
