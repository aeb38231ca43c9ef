/*
 * Click handler that starts ChangeLogActivity with an explicit Intent that carries no extras. The
 * image screen stays on the back stack underneath the new screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ChangeLogActivity;
import jp.gartenia.android.video_editor_pro.Activity.ImageActivity;

public class ImageChangeLogClickListener implements  View.OnClickListener {
    public final ImageActivity activity;

    public ImageChangeLogClickListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ChangeLogActivity.class));
    }
}
