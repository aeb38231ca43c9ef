/*
 * Click listener that asks the user to pick a mail app for a report message, with the subject
 * already filled in.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ChangeLogActivity;
import jp.gartenia.android.video_editor_pro.R;

/**
 * Opens a mail client chooser for sending a report.
 */
public class ReportMailListener implements View.OnClickListener {

    public final ChangeLogActivity activity;

    public ReportMailListener(ChangeLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail.
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "feedback@mail.example", null));
        // The subject is the app name, a space, then the report_single string.
        i.putExtra(Intent.EXTRA_SUBJECT,
                activity.getResources().getString(R.string.app_name) + " "
                        + activity.getResources().getString(R.string.report_single));
        activity.startActivity(Intent.createChooser(i,
                activity.getResources().getString(R.string.choose_client)));
    }
}
