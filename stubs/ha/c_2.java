// Stand-in for StickerView's Sticker base class (com.xiaopo.flying:sticker; the app's code names it
// ha.c_2). A drawable thing of size j() x g() placed on a StickerView by its matrix.
package ha;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class c_2 {
    /** Position, scale and rotation of the sticker on its StickerView. */
    public final Matrix matrix = new Matrix();

    /** Width of the sticker before the matrix. */
    public abstract int j();

    /** Height of the sticker before the matrix. */
    public abstract int g();

    /** Draws the sticker in its own coordinates (0,0 .. j(),g()); the caller applies the matrix. */
    public abstract void draw(Canvas canvas);

    /** Releases what the sticker holds; called when it leaves its view. */
    public void k() {
    }

    /** The sticker's bounds on the view, after the matrix. */
    public RectF getMappedBounds() {
        RectF r = new RectF(0, 0, j(), g());
        matrix.mapRect(r);
        return r;
    }

    /** True if the view point (x, y) lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= j() && p[1] <= g();
    }
}
