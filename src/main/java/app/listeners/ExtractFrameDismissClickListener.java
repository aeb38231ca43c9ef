/*
 * Dismisses the activity's permissionDialog on click. It reads that field when the click happens
 * rather than holding the dialog, so it closes whichever dialog the field refers to at that
 * moment.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

/** @implNote click listener that dismisses the dialog */
public class ExtractFrameDismissClickListener implements android.view.View.OnClickListener {

    private final ExtractFrameActivity activity;

    public ExtractFrameDismissClickListener(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // dismiss the dialog
        activity.permissionDialog.dismiss();
    }
}
