/*
 * Click listener that passes the image screen's activity to AppApplication.openPlayStoreListing
 * and does nothing else.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public class ImageActionClickListener implements View.OnClickListener {

    public final ImageActivity activity;

    public ImageActionClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppApplication.openPlayStoreListing(activity);
    }
}
