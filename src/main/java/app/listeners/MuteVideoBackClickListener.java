/*
 * Click handler that makes MuteVideoAvtivity's back control act like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;

public class MuteVideoBackClickListener implements View.OnClickListener {
    public final MuteVideoAvtivity activity;
    public MuteVideoBackClickListener(MuteVideoAvtivity ax)
    {
        activity = ax;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
