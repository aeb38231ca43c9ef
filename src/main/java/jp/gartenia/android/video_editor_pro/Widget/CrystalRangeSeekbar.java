package jp.gartenia.android.video_editor_pro.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.seekbar.DragListener;
import app.seekbar.RangeListener;
import jp.gartenia.android.video_editor_pro.R;

/**
 * The app's two-thumb range bar, used to pick a start and an end time in milliseconds.
 * The bar spans {@code absoluteMinValue..absoluteMaxValue}; {@code minValue} and {@code maxValue}
 * are the values under the two thumbs; {@code apply()} moves the thumbs to
 * {@code minStartValue}/{@code maxStartValue}. Dragging and {@code apply()} report to the change
 * listener, letting go of a thumb reports to the final-value listener.
 */
public class CrystalRangeSeekbar extends View {

    public float absoluteMinValue = 0f;
    public float absoluteMaxValue = 100f;
    public float minValue = 0f;
    public float maxValue = 100f;
    public float minStartValue = 0f;
    public float maxStartValue = 100f;

    private DragListener changeListener;
    private RangeListener finalListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;
    private final int barColor = 0xFFBDBDBD;
    private final int rangeColor;
    /** Whether the current touch moves the min thumb (else the max thumb). */
    private boolean draggingMin;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
        rangeColor = ContextCompat.getColor(context, R.color.colorAccent);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public Number getSelectedMinValue() {
        return Long.valueOf((long) minValue);
    }

    public Number getSelectedMaxValue() {
        return Long.valueOf((long) maxValue);
    }

    public void setOnRangeSeekbarChangeListener(DragListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(RangeListener listener) {
        finalListener = listener;
    }

    /** Moves the thumbs to the start values, kept inside the bar and in order. */
    public void apply() {
        minValue = clamp(minStartValue, absoluteMinValue, absoluteMaxValue);
        maxValue = clamp(maxStartValue, minValue, absoluteMaxValue);
        invalidate();
        notifyChange();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = xOf(minValue);
        float maxX = xOf(maxValue);
        paint.setStrokeWidth(barHeight);
        paint.setColor(barColor);
        canvas.drawLine(left(), cy, left() + trackWidth(), cy, paint);
        paint.setColor(rangeColor);
        canvas.drawLine(minX, cy, maxX, cy, paint);
        canvas.drawCircle(minX, cy, thumbRadius, paint);
        canvas.drawCircle(maxX, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb; when they sit on each other, the side of the touch decides.
                float toMin = Math.abs(x - xOf(minValue));
                float toMax = Math.abs(x - xOf(maxValue));
                draggingMin = toMin < toMax || (toMin == toMax && x < xOf(minValue));
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (finalListener != null) {
                    finalListener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return false;
        }
    }

    private void moveThumb(float x) {
        float value = valueOf(x);
        if (draggingMin) {
            minValue = clamp(value, absoluteMinValue, maxValue);
        } else {
            maxValue = clamp(value, minValue, absoluteMaxValue);
        }
        invalidate();
        notifyChange();
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onRangeDragged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    /** Screen x of a value; a bar with an empty span (e.g. unknown duration) keeps both at the left. */
    private float xOf(float value) {
        float span = absoluteMaxValue - absoluteMinValue;
        float fraction = span > 0 ? clamp((value - absoluteMinValue) / span, 0f, 1f) : 0f;
        return left() + fraction * trackWidth();
    }

    private float valueOf(float x) {
        float width = trackWidth();
        float fraction = width > 0 ? clamp((x - left()) / width, 0f, 1f) : 0f;
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
