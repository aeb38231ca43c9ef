/*
 * Opens the collection screen from the audio screen when the bound view is clicked, launched from
 * the audio activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioActivity;
import jp.gartenia.android.video_editor_pro.Activity.CollectionActivity;

public class AudioCollectionOpenListener implements View.OnClickListener {
    public final AudioActivity activity;

    public AudioCollectionOpenListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        // The show_type extra carries the literal audio; this key and value must match what
        // CollectionActivity reads.
        intent.putExtra("show_type", "audio");
        activity.startActivity(intent);
    }
}
