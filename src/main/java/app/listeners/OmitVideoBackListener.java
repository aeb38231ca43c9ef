/*
 * Maps the omit-video back control to the activity's onBackPressed so it behaves like the system
 * back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

public class OmitVideoBackListener implements View.OnClickListener {

    private final OmitVideoActivity activity;

    public OmitVideoBackListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
