package listener;

import model.AudioItem;
import model.VideoItem;

/**
 * Told by the video and song list adapters about taps on a row and on its menu's delete entry.
 * The position is the row's index in the adapter's list.
 */
public interface ItemActionListener {

    void onItemClick(VideoItem item, int position);

    void onDeleteClick(VideoItem item, int position);

    void onAudioClick(AudioItem item, int position);

    void onDelete(AudioItem item, int position);
}
