package app.seekbar;

/**
 * Told by {@link jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar} whenever its
 * selected range changes: while a thumb is dragged and after {@code apply()}. Values are Long ms.
 */
public interface DragListener {

    void onRangeDragged(Number minValue, Number maxValue);
}
