/*
 * Opens the collection screen from the video screen and passes show_type set to video as a string
 * extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CollectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoActivity;

public class VideoCollectionOpenListener implements View.OnClickListener {

    public final VideoActivity activity;

    public VideoCollectionOpenListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        // The value is matched as an exact string, so "video" must match what the collection
        // screen checks.
        intent.putExtra("show_type", "video");
        activity.startActivity(intent);
    }
}
