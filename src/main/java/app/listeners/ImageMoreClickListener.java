/*
 * Opens the collection screen from the image screen, with the "show_type" extra set to "more" so
 * the target activity can tell which list was asked for.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CollectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.ImageActivity;

public class ImageMoreClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public ImageMoreClickListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent moreIntent = new Intent(this.activity, CollectionActivity.class);
        moreIntent.putExtra("show_type", "more");
        this.activity.startActivity(moreIntent);
    }
}
