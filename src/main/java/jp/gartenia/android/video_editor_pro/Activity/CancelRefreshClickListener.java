/*
 * Stops the refresh activity's running task, if one is set, by calling cancel(true) on it, then
 * closes the dialog whose button was tapped; the dialog closes even when no task exists.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.view.View;

public class CancelRefreshClickListener implements View.OnClickListener {
    public final RefreshActivity activity;
    public final Dialog dialog;

    public CancelRefreshClickListener(RefreshActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.task != null) {
            activity.task.cancel(true);
        }
        dialog.dismiss();
    }
}
