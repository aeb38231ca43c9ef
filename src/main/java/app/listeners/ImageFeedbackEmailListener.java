/*
 * Opens an email chooser for sending feedback from the image screen, with a subject made of the
 * app name, a space and the feedback string.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageActivity;
import jp.gartenia.android.video_editor_pro.R;

public class ImageFeedbackEmailListener implements View.OnClickListener{
    public final ImageActivity activity;
    public ImageFeedbackEmailListener(ImageActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        String url = "feedback@mail.example";
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent i = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", url, null));
        i.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.feedback));
        activity.startActivity(Intent.createChooser(i, activity.getResources().getString(R.string.choose_client)));
    }
}
