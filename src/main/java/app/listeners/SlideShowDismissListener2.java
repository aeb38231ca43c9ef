/*
 * Dismisses the dialog given to the constructor when its view is tapped; the settings activity is
 * not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;

public class SlideShowDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public SlideShowDismissListener2(SlideShowSettingActivity slideShowSettingActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
