package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseVideoActivity;

/**
 * The reverse screen's back arrow: goes through onBackPressed, like the system back key.
 */
public class ReverseVideoBackListener2 implements View.OnClickListener {
    public final ReverseVideoActivity activity;

    public ReverseVideoBackListener2(ReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
