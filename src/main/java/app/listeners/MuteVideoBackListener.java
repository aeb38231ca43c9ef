package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;

/**
 * The mute screen's back arrow: goes through onBackPressed, like the system back key.
 */
public class MuteVideoBackListener implements View.OnClickListener {
    public final MuteVideoAvtivity activity;

    public MuteVideoBackListener(MuteVideoAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
