// Stand-in for StickerView (com.xiaopo.flying:sticker), which is not available here.
// A FrameLayout that draws its stickers (ha.c_2) over its children. Members carry the names the
// app's code uses: e the sticker list, y the sticker being handled, a(sticker) adds a sticker
// (centred, shrunk to fit, and made the handled one), l() removes them all. One finger drags the
// sticker under it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /** The stickers, drawn in list order (last on top). */
    public final List<ha.c_2> e = new ArrayList<>();
    /** The sticker being handled (the last added or touched), or null. */
    public ha.c_2 y;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean dragging;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Removes every sticker and releases the handled one. */
    public void l() {
        e.clear();
        if (y != null) {
            y.k();
            y = null;
        }
        dragging = false;
        invalidate();
    }

    /** Adds a sticker in the middle of the view, shrunk to fit it, and makes it the handled one. */
    public void a(ha.c_2 sticker) {
        if (sticker == null) {
            return;
        }
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker, getWidth(), getHeight());
        } else {
            post(() -> {
                if (e.contains(sticker) && getWidth() > 0 && getHeight() > 0) {
                    place(sticker, getWidth(), getHeight());
                    invalidate();
                }
            });
        }
        e.add(sticker);
        y = sticker;
        invalidate();
    }

    private static void place(ha.c_2 sticker, int width, int height) {
        int sw = Math.max(1, sticker.j());
        int sh = Math.max(1, sticker.g());
        float scale = Math.min(1f, Math.min((float) width / sw, (float) height / sh));
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((width - sw * scale) / 2f, (height - sh * scale) / 2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ha.c_2 sticker : e) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (y != null && e.contains(y)) {
            RectF bounds = y.getMappedBounds();
            canvas.drawRect(bounds, borderPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return find(ev.getX(), ev.getY()) != null;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ha.c_2 touched = find(event.getX(), event.getY());
                if (touched == null) {
                    return super.onTouchEvent(event);
                }
                y = touched;
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging && y != null) {
                    y.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean was = dragging;
                dragging = false;
                return was || super.onTouchEvent(event);
            }
            default:
                return dragging;
        }
    }

    private ha.c_2 find(float x, float yPos) {
        for (int i = e.size() - 1; i >= 0; i--) {
            if (e.get(i).contains(x, yPos)) {
                return e.get(i);
            }
        }
        return null;
    }
}
