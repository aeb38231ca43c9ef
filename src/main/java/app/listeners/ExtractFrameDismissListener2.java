/*
 * Click handler that dismisses ExtractFrameActivity's permissionDialog, reading the field at click
 * time, so it must be set by then.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameDismissListener2 implements View.OnClickListener {
    public final ExtractFrameActivity activity;
    public ExtractFrameDismissListener2(ExtractFrameActivity ac)
    {
        this.activity = ac;
    }
    @Override
    public void onClick(View v) {
        activity.permissionDialog.dismiss();
    }
}
