// Stand-in for StickerView's TextSticker (com.xiaopo.flying:sticker; the app's code names it
// ha.f_2). Fields and methods carry the names WatermarkTextApplyListener uses:
// o background drawable, l bounds, m text rect, r text, n paint, q alignment, p text layout,
// s max / t min text size, u line spacing multiplier; j()/g() size, l(sp) sp->px,
// m(text, width, size) height of the text laid out at that width and size.
package ha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class f_2 extends c_2 {
    private final Context context;
    public Drawable o;
    public final Rect l = new Rect();
    public final Rect m = new Rect();
    public String r;
    public final TextPaint n = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Layout.Alignment q = Layout.Alignment.ALIGN_CENTER;
    public StaticLayout p;
    public float s;
    public float t;
    public float u = 1.0f;

    public f_2(Context context) {
        this.context = context;
        this.o = new ColorDrawable(Color.TRANSPARENT);
        this.t = l(6f);
        this.s = l(32f);
        n.setTextSize(s);
        n.setColor(Color.WHITE);
    }

    /** Width: the drawable's own width, or 300dp if it has none. */
    @Override
    public int j() {
        if (o != null && o.getIntrinsicWidth() > 0) {
            return o.getIntrinsicWidth();
        }
        return dp(300f);
    }

    /** Height: the drawable's own height, or 100dp if it has none. */
    @Override
    public int g() {
        if (o != null && o.getIntrinsicHeight() > 0) {
            return o.getIntrinsicHeight();
        }
        return dp(100f);
    }

    /** sp to px. */
    public float l(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /** Height of the text laid out at the given width and text size. */
    public int m(CharSequence text, int width, float textSize) {
        TextPaint paint = new TextPaint(n);
        paint.setTextSize(textSize);
        return new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL,
                u, 0.0f, true).getHeight();
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(Canvas canvas) {
        if (l.isEmpty()) {
            l.set(0, 0, j(), g());
        }
        if (m.isEmpty()) {
            m.set(0, 0, j(), g());
        }
        if (o != null) {
            o.setBounds(l);
            o.draw(canvas);
        }
        if (r == null || r.isEmpty()) {
            return;
        }
        if (p == null || !r.contentEquals(p.getText())) {
            p = new StaticLayout(r, n, Math.max(1, m.width()), q, u, 0.0f, true);
        }
        canvas.save();
        canvas.clipRect(m);
        canvas.translate(m.left, m.top + Math.max(0, (m.height() - p.getHeight()) / 2f));
        p.draw(canvas);
        canvas.restore();
    }

    @Override
    public void k() {
        p = null;
    }
}
