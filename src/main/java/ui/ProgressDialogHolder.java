package ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import jp.gartenia.android.video_editor_pro.R;

/**
 * Holds the progress dialog (R.layout.show_progress) of a job that runs on the screen that
 * started it, so that the job's callbacks can close it.
 */
public class ProgressDialogHolder {
    public static Dialog dialog;

    /** The job could not be started or failed: closes the progress dialog and tells the user. */
    public static void handleFailure() {
        Context context = dialog.getContext();
        dialog.dismiss();
        Toast.makeText(context, context.getResources().getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
    }
}
