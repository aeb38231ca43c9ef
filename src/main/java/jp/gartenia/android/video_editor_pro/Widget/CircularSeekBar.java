/*
 * Holds a max and a progress value, and each setter stores its value and calls invalidate so
 * onDraw repaints. onDraw fits a circle in the padded area and draws the full track first. It then
 * draws the accent arc over the track with the same Paint, changing only its colour.
 */
package jp.gartenia.android.video_editor_pro.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import jp.gartenia.android.video_editor_pro.R;

/**
 * The round progress indicator of the processing screens: a grey ring with an arc from the top,
 * clockwise, covering progress / max of it.
 */
public class CircularSeekBar extends View {

    /**
     * One Paint is reused on every draw, so no object is allocated inside onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private final int progressColor;
    private int max = 100;
    private int progress;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp converted to pixels, e.g. 12 px at density 2.
        strokeWidth = 6 * getResources().getDisplayMetrics().density;
        progressColor = ContextCompat.getColor(context, R.color.colorAccent);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * No range check; onDraw treats a max of zero or below as no progress.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Subtracting the stroke width keeps the stroke, which is centred on the oval, inside the
        // view. Example: 100 by 100 px with no padding and a 12 px stroke gives radius 44, an oval
        // from 6 to 94, and an outer stroke edge at 0 and 100.
        float radius = (Math.min(width, height) - strokeWidth) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(0xFFE0E0E0);
        canvas.drawOval(oval, paint);
        // Clamped to 0..1: progress 25 of 100 sweeps 90 degrees, and progress 150 draws a full
        // circle; a non-positive max avoids a division and draws no arc.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
        paint.setColor(progressColor);
        // Canvas angles start at 3 o'clock, so -90 starts the arc at 12 o'clock.
        canvas.drawArc(oval, -90f, 360f * fraction, false, paint);
    }
}
