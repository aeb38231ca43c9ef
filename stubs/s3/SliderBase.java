// Shared part of the two colour picker slider stand-ins s3.b_2 (alpha) and s3.c_2 (lightness)
// (QuadFlask colorpicker's sliders, inlined by the watermark screen). A horizontal bar showing a
// gradient with a handle at the current value (0..1); touching it moves the value and tells the
// picker view.
package s3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class SliderBase extends View {
    private static final int STEPS = 32;
    protected int color = Color.WHITE;
    protected float value = 1f;
    protected p3.c_2 picker;
    private boolean showBorder;
    private final Paint fill = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected SliderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /** Shows this colour; the handle moves to the colour's own value. */
    public void setColor(int color) {
        this.color = color;
        this.value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The picker view to tell about changes (set by the picker when the slider is attached). */
    public void setPicker(p3.c_2 picker) {
        this.picker = picker;
    }

    /** The slider position (0..1) that matches the colour. */
    protected abstract float valueOf(int color);

    /** The colour shown at position v (0..1) of the bar. */
    protected abstract int colorAt(float v);

    /** Tells the picker the new value. */
    protected abstract void onValueChanged(float v);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        fill.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, w, h, fill);
        float step = w / STEPS;
        for (int i = 0; i < STEPS; i++) {
            fill.setColor(colorAt((i + 0.5f) / STEPS));
            canvas.drawRect(i * step, 0, (i + 1) * step, h, fill);
        }
        if (showBorder) {
            line.setColor(Color.GRAY);
            canvas.drawRect(0, 0, w, h, line);
        }
        float x = value * w;
        line.setColor(Color.BLACK);
        canvas.drawLine(x, 0, x, h, line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) && getWidth() > 0) {
            value = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            invalidate();
            onValueChanged(value);
        }
        return true;
    }
}
