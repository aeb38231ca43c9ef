/*
 * Opens an email chooser for sending feedback. A SENDTO intent with a mailto URI is used, so only
 * email apps are offered.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoActivity;
import jp.gartenia.android.video_editor_pro.R;

public class FeedbackEmailListener implements View.OnClickListener {
    public final VideoActivity activity;

    public FeedbackEmailListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.fromParts("mailto", "feedback@mail.example", null));
        // The subject is the app name, a space, then the feedback label, all taken from string
        // resources.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.feedback));
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.choose_client)));
    }
}
