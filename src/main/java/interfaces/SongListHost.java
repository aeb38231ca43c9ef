package interfaces;

import model.AudioItem;

/**
 * The screen that holds the all-songs list; a tap on a song is handed to it.
 */
public interface SongListHost {

    void handleSongSelected(AudioItem song, int position);
}
