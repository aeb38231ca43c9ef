package callback;

/**
 * Told by the colour tabs and the image preview list which cell was tapped. The colour tabs pass
 * an empty name; the image list passes the image's path.
 */
public interface ColorListener {

    void onColorSelected(String name, int position);
}
