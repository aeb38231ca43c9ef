/*
 * Click handler that makes an on-screen back control in ChooseColorActivity behave like the system
 * back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ChooseColorActivity;

public class ChooseColorBackClickListener implements View.OnClickListener {
    public final ChooseColorActivity activity;
    public ChooseColorBackClickListener(ChooseColorActivity act)
    {
        this.activity = act;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
