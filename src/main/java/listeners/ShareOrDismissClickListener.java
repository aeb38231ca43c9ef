package listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SettingActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

/**
 * Mode 0: target is the SettingActivity and the click shares the app; any other mode dismisses
 * target as a Dialog (the "no thanks" button of the rate dialog).
 */
public final class ShareOrDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ShareOrDismissClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AppApplication.shareApp((SettingActivity) target);
                break;
            default:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
