/*
 * Starts saving the panorama result: the save button is made unclickable and disabled first, so
 * repeated taps cannot start a second SaveTask, then a new SaveTask runs with no arguments.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.view.View;

public class PanoramaSaveClickListener
        implements View.OnClickListener {
    public final PanoramaResultActivity activity;

    public PanoramaSaveClickListener(PanoramaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveButton.setClickable(false);
        activity.saveButton.setEnabled(false);
        activity.new SaveTask().execute(new Void[0]);
    }
}
