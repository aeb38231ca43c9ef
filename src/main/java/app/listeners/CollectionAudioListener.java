/*
 * Opens the collection screen from the new-collection screen on click, passing show_type "audio"
 * as an extra for the collection screen to read; the current screen is not finished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CollectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.NewCollectionActivity;

public class CollectionAudioListener implements View.OnClickListener {
    public final NewCollectionActivity activity;

    public CollectionAudioListener(NewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent b = new Intent(activity, CollectionActivity.class);
        b.putExtra("show_type", "audio");
        activity.startActivity(b);
    }
}
