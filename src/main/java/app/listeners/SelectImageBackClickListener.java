/*
 * Click handler that calls the image picker screen's onBackPressed. The on-screen button therefore
 * behaves like the system Back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SelectImageActivity;

public class SelectImageBackClickListener implements  View.OnClickListener {
    public final SelectImageActivity activity;

    public SelectImageBackClickListener(SelectImageActivity selectImageActivity) {
        this.activity = selectImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
