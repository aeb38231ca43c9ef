/*
 * Click handler for the panorama result screen that opens an app by its package name. If that app
 * is not installed, it falls back to the app's store page.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.PanoramaResultActivity;

public class PanoramaInstagramShareListener implements View.OnClickListener {

    private final PanoramaResultActivity activity;

    public PanoramaInstagramShareListener(PanoramaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An alpha of exactly 1.0 counts as the enabled state; while the button is dimmed, taps
        // are ignored.
        if (activity.shareButton.getAlpha() == 1.0f) {
            Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            // A null launch intent means the package is not installed, so the code goes on to the
            // store page.
            if (launchIntentForPackage != null) {
                activity.startActivity(launchIntentForPackage);
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.instagram.android"));
            // The store page is started only if some activity can handle it; otherwise the tap
            // does nothing.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }
}
