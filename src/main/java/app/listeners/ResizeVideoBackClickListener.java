/*
 * Click handler that calls the resize screen's onBackPressed. The on-screen button thus behaves
 * like the system Back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ResizeVideoActivity;

public class ResizeVideoBackClickListener implements  View.OnClickListener {
    public final ResizeVideoActivity activity;

    public ResizeVideoBackClickListener(ResizeVideoActivity resizeVideoActivity) {
        this.activity = resizeVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
