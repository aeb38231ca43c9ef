package listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

/**
 * The omit screen's cancel button: leaves the screen the same way as the back key.
 */
public class OmitVideoCancelListener implements View.OnClickListener {
    public final OmitVideoActivity activity;

    public OmitVideoCancelListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
