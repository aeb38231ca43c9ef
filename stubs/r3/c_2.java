// Stand-in for the colour picker's wheel renderer (QuadFlask colorpicker, inlined by the watermark
// screen; the app's code names it r3.c_2 and gets one from m4.w_2.D(int)). Here it is a plain
// palette: `density` columns of hues at falling saturation, and a last row of greys from white to
// black. The picker view p3.c_2 draws it as a grid of swatches.
package r3;

import android.graphics.Color;

public class c_2 {
    private static final float[] SATURATIONS = {1f, 0.7f, 0.45f, 0.2f};

    /** Rows in the palette (the last one holds the greys). */
    public int rows() {
        return SATURATIONS.length + 1;
    }

    /** Opaque colour of the swatch at (row, col) in a palette of `columns` columns. */
    public int colorAt(int row, int col, int columns) {
        columns = Math.max(2, columns);
        if (row >= SATURATIONS.length) {
            float v = 1f - (float) col / (columns - 1);
            return Color.HSVToColor(new float[]{0f, 0f, v});
        }
        float hue = 360f * col / columns;
        return Color.HSVToColor(new float[]{hue, SATURATIONS[row], 1f});
    }
}
