package adapter;

import android.view.View;

/**
 * A tap on the cancel icon reports the row's item and index to onRemoveVideo. listener must be
 * set.
 */
public class AudioItemClickListener implements android.view.View.OnClickListener {
    public final AudioListAdapter adapter;
    public final int position;

    public AudioItemClickListener(AudioListAdapter audioListAdapter, int i) {
        this.adapter = audioListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AudioListAdapter audioListAdapter = this.adapter;
        audioListAdapter.listener.onRemoveVideo(audioListAdapter.items.get(this.position), this.position);
    }
}
