package ua;

import model.AudioItem;
import model.VideoItem;

/**
 * Told by the preview, frame and colour adapters about a tap on a row's remove icon or cell. The
 * frame and colour lists pass a null item; only the position counts there.
 */
public interface AudioActionCallback {

    void onRemoveVideo(VideoItem item, int position);

    void onRemoveAudio(AudioItem item, int position);
}
