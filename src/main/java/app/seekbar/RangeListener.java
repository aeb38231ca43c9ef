package app.seekbar;

/**
 * Told by {@link jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar} the final range
 * when the user lets go of a thumb. Values are Long ms.
 */
public interface RangeListener {

    void onRangeChanged(Number minValue, Number maxValue);
}
