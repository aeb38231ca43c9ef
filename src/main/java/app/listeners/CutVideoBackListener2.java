/*
 * Sends a click to the cut-video activity's onBackPressed, so this control and the system back key
 * share one exit path.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

public class CutVideoBackListener2 implements View.OnClickListener {
    public final CutVideoActivity activity;
    public CutVideoBackListener2(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
