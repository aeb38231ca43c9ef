// Stand-in for android-image-cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which is not available here. A plain view: it shows the bitmap fitted to the view with a crop
// frame over it (the whole image at first). Dragging near a corner moves that corner, dragging
// inside the frame moves the frame. getCropRect() is the frame in bitmap pixels and
// getCroppedImage() that part of the bitmap.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View that draws the bitmap fitted inside the padding, shades the area outside the crop
 * frame and lets one finger drag a corner or the whole frame. crop and bitmap are kept in bitmap
 * pixels, and shown is worked out again on each draw and each touch. The library's CropImageView
 * is a FrameLayout with guidelines, fixed aspect ratios and rotation; this one has none of these.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    /** Crop frame in bitmap pixels. */
    private final Rect crop = new Rect();
    /** Where the bitmap is drawn, in view pixels. */
    private final RectF shown = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragMode; // 0 none, 1..4 corner (tl, tr, bl, br), 5 move
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadePaint.setColor(0x88000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            crop.setEmpty();
        }
        invalidate();
    }

    /** The part of the bitmap inside the crop frame, or null if there is no bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || crop.width() <= 0 || crop.height() <= 0) {
            return null;
        }
        if (crop.left == 0 && crop.top == 0
                && crop.width() == bitmap.getWidth() && crop.height() == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    /** The crop frame in bitmap pixels (null if there is no bitmap). */
    public Rect getCropRect() {
        return bitmap == null ? null : new Rect(crop);
    }

    private float scale() {
        return bitmap == null || bitmap.getWidth() == 0 ? 1f : shown.width() / bitmap.getWidth();
    }

    private void layoutBitmap() {
        shown.setEmpty();
        if (bitmap == null) {
            return;
        }
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (vw <= 0 || vh <= 0) {
            return;
        }
        float s = Math.min(vw / bitmap.getWidth(), vh / bitmap.getHeight());
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        float left = getPaddingLeft() + (vw - w) / 2f;
        float top = getPaddingTop() + (vh - h) / 2f;
        shown.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutBitmap();
        if (bitmap == null || shown.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, shown, bitmapPaint);
        float s = scale();
        RectF frame = new RectF(shown.left + crop.left * s, shown.top + crop.top * s,
                shown.left + crop.right * s, shown.top + crop.bottom * s);
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, shadePaint);
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, shadePaint);
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        layoutBitmap();
        float s = scale();
        if (shown.isEmpty() || s <= 0f) {
            return super.onTouchEvent(event);
        }
        // touch position in bitmap pixels
        float bx = (event.getX() - shown.left) / s;
        float by = (event.getY() - shown.top) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float reach = 24f * getResources().getDisplayMetrics().density / s;
                dragMode = 0;
                // Only the four corners can be grabbed here, while the library also lets each side
                // of the frame be dragged on its own.
                if (near(bx, by, crop.left, crop.top, reach)) {
                    dragMode = 1;
                } else if (near(bx, by, crop.right, crop.top, reach)) {
                    dragMode = 2;
                } else if (near(bx, by, crop.left, crop.bottom, reach)) {
                    dragMode = 3;
                } else if (near(bx, by, crop.right, crop.bottom, reach)) {
                    dragMode = 4;
                } else if (crop.contains((int) bx, (int) by)) {
                    dragMode = 5;
                }
                lastX = bx;
                lastY = by;
                if (getParent() != null && dragMode != 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != 0 || super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragMode == 0) {
                    return false;
                }
                move(bx, by);
                lastX = bx;
                lastY = by;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragMode != 0;
                dragMode = 0;
                return was || super.onTouchEvent(event);
            default:
                return dragMode != 0;
        }
    }

    private static boolean near(float x, float y, int px, int py, float reach) {
        return Math.abs(x - px) <= reach && Math.abs(y - py) <= reach;
    }

    private void move(float bx, float by) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int x = Math.max(0, Math.min(w, Math.round(bx)));
        int y = Math.max(0, Math.min(h, Math.round(by)));
        // The frame can shrink to one bitmap pixel on a side here, whereas the library keeps a
        // minimum crop window size.
        int min = 1;
        switch (dragMode) {
            case 1:
                crop.left = Math.min(x, crop.right - min);
                crop.top = Math.min(y, crop.bottom - min);
                break;
            case 2:
                crop.right = Math.max(x, crop.left + min);
                crop.top = Math.min(y, crop.bottom - min);
                break;
            case 3:
                crop.left = Math.min(x, crop.right - min);
                crop.bottom = Math.max(y, crop.top + min);
                break;
            case 4:
                crop.right = Math.max(x, crop.left + min);
                crop.bottom = Math.max(y, crop.top + min);
                break;
            case 5: {
                int dx = Math.round(bx - lastX);
                int dy = Math.round(by - lastY);
                dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
                dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
                crop.offset(dx, dy);
                break;
            }
            default:
                break;
        }
    }
}
