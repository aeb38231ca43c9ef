/*
 * Click handler that opens a mail composer for feedback. It builds a mailto send intent whose
 * subject is the app name and the feedback string joined by one space, then shows it through a
 * chooser.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioActivity;
import jp.gartenia.android.video_editor_pro.R;

public class AudioFeedbackMailListener implements View.OnClickListener {

    private final AudioActivity activity;

    public AudioFeedbackMailListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@support.example", null));
        intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.feedback));
        // The chooser lets the user pick among installed mail apps and is titled with the
        // choose_client string.
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.choose_client)));
    }
}
