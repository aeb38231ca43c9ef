/*
 * Click handler whose tap runs the combine preview activity's onBackPressed, so this button
 * follows the same path as the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineVideoBackListener2 implements View.OnClickListener {
    public final CombineVideoPreviewActivity activity;

    public CombineVideoBackListener2(CombineVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
