// Stand-in for the colour picker's picker view (QuadFlask colorpicker's ColorPickerView, inlined by
// the watermark screen; the app's code names it p3.c_2). Draws the renderer's palette as a grid of
// swatches; a tap picks a swatch. The colour is kept as hue/saturation (from the swatch), lightness
// and alpha (from the swatch and the two sliders). Members carry the caller's names: s the
// colour-changed listeners, j the preset colours, k the slot being edited, c(colour, updateSliders)
// sets the colour; getSelectedColor() and the two slider setters are used by q3.b_2 and s3.*.
package p3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends View {
    public final List<e_2> s = new ArrayList<>();
    public Integer[] j;
    public int k;

    private r3.c_2 renderer = new r3.c_2();
    private int density = 10;
    private boolean showBorder;
    private s3.c_2 lightnessSlider;
    private s3.b_2 alphaSlider;
    /** Hue and saturation of the colour (value kept at 1). */
    private final float[] hueSat = {0f, 0f, 1f};
    private float lightness = 1f;
    private float alpha = 1f;
    private int selectedRow = -1;
    private int selectedCol = -1;
    private final Paint fill = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
    }

    public void setRenderer(r3.c_2 renderer) {
        if (renderer != null) {
            this.renderer = renderer;
        }
        requestLayout();
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        requestLayout();
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(s3.c_2 slider) {
        this.lightnessSlider = slider;
        if (slider != null) {
            slider.setPicker(this);
            slider.setColor(getSelectedColor());
        }
    }

    public void setAlphaSlider(s3.b_2 slider) {
        this.alphaSlider = slider;
        if (slider != null) {
            slider.setPicker(this);
            slider.setColor(getSelectedColor());
        }
    }

    /** Sets the colour; with updateSliders the attached sliders follow it. */
    public void c(int color, boolean updateSliders) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hueSat[0] = hsv[0];
        hueSat[1] = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        selectedRow = -1;
        selectedCol = -1;
        if (updateSliders) {
            updateSliders(null);
        }
        invalidate();
    }

    /** The colour now chosen (ARGB). */
    public int getSelectedColor() {
        int rgb = Color.HSVToColor(new float[]{hueSat[0], hueSat[1], lightness});
        return Color.argb(Math.round(alpha * 255f), Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    /** Called by the lightness slider. */
    public void setLightness(float value) {
        lightness = clamp(value);
        updateSliders(lightnessSlider);
        changed();
    }

    /** Called by the alpha slider. */
    public void setAlphaValue(float value) {
        alpha = clamp(value);
        updateSliders(alphaSlider);
        changed();
    }

    private void updateSliders(View except) {
        int color = getSelectedColor();
        if (lightnessSlider != null && lightnessSlider != except) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null && alphaSlider != except) {
            alphaSlider.setColor(color);
        }
    }

    private void changed() {
        int color = getSelectedColor();
        for (e_2 listener : new ArrayList<>(s)) {
            listener.a(color);
        }
        invalidate();
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = Math.round(280f * getResources().getDisplayMetrics().density);
        }
        // The height follows the palette's shape: width times the renderer's row count over the
        // column count. With 10 columns and 5 rows at 280dp wide, that gives 140dp. QuadFlask's
        // ColorPickerView instead measures itself square, using the smaller of the two sizes.
        int height = width * renderer.rows() / density;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = renderer.rows();
        float cw = (float) getWidth() / density;
        float ch = (float) getHeight() / rows;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < density; col++) {
                fill.setColor(renderer.colorAt(row, col, density));
                canvas.drawRect(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch, fill);
            }
        }
        if (showBorder && selectedRow >= 0 && selectedCol >= 0) {
            int c = renderer.colorAt(selectedRow, selectedCol, density);
            border.setColor(Color.red(c) + Color.green(c) + Color.blue(c) > 384 ? Color.BLACK : Color.WHITE);
            float inset = border.getStrokeWidth() / 2f;
            canvas.drawRect(selectedCol * cw + inset, selectedRow * ch + inset,
                    (selectedCol + 1) * cw - inset, (selectedRow + 1) * ch - inset, border);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return true;
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            return true;
        }
        int rows = renderer.rows();
        // A touch picks the grid cell under the finger, clamped to the edge cells, and keeps the
        // current alpha. The library's view instead picks the nearest colour circle on its wheel.
        int col = (int) (event.getX() / ((float) getWidth() / density));
        int row = (int) (event.getY() / ((float) getHeight() / rows));
        col = Math.max(0, Math.min(density - 1, col));
        row = Math.max(0, Math.min(rows - 1, row));
        if (row != selectedRow || col != selectedCol) {
            float keepAlpha = alpha;
            c(renderer.colorAt(row, col, density), false);
            alpha = keepAlpha;
            selectedRow = row;
            selectedCol = col;
            updateSliders(null);
            changed();
        }
        return true;
    }
}
