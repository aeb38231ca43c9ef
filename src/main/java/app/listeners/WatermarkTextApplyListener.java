/*
 * Click handler that replaces whatever the StickerView holds with one new text sticker built from
 * the typed watermark text. Font, opacity, color, base size and alignment are copied from the
 * activity's controls into textSticker. The text size is then lowered in steps of 2 until the
 * measured height fits the height of textSticker.m. If the text still does not fit at t, the last
 * line that fits is cut and ended with an ellipsis, and then textSticker is handed to
 * stickerView.a.
 */
package app.listeners;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.xiaopo.flying.sticker.StickerView;

import androidx.core.content.ContextCompat;
import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

/** Build a text sticker on top of StickerView and add the sticker to the canvas. */
public class WatermarkTextApplyListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;
    public WatermarkTextApplyListener(ShowWatermarkPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        // An empty text shows a toast and leaves the existing stickers untouched.
        if (activity.watermarkText.getText().toString().isEmpty()) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.add_text_alert));
            return;
        }

        activity.hideKeyboard();
        String string = activity.watermarkText.getText().toString();
        int selectedOpacity = activity.opacitySeekBar.getProgress();

        activity.stickerView.l();
        // Remove all stickers and release the one currently handled
        StickerView stickerView = activity.stickerView;
        stickerView.e.clear();
        ha.c_2 handlingSticker = stickerView.y;
        if (handlingSticker != null) {
            handlingSticker.k();
            stickerView.y = null;
        }
        stickerView.invalidate();
        activity.textSticker = new ha.f_2(activity);
        activity.textSticker.o = ContextCompat.getDrawable(
                activity.getApplicationContext(),
                R.drawable.sticker_transparent_background);
        // l and m are both set to the same box from j() and g(); the fitting below uses the width
        // and height of m.
        activity.textSticker.l.set(0, 0, activity.textSticker.j(), activity.textSticker.g());
        activity.textSticker.m.set(0, 0, activity.textSticker.j(), activity.textSticker.g());

        activity.textSticker.r = string;
        activity.textSticker.n.setTypeface(activity.typefaces.get(activity.fontSpinner.getSelectedItemPosition()));
        activity.textSticker.n.setAlpha(selectedOpacity);

        // A textColor of 0 counts as no choice and falls back to colorPrimary.
        if (activity.textColor == 0) {
            activity.textSticker.n.setColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            activity.textSticker.n.setColor(activity.textColor);
        }
        // setColor also sets the paint's alpha, so the chosen opacity is applied again after it.
        activity.textSticker.n.setAlpha(selectedOpacity);

        activity.textSticker.n.setTextSize(activity.textSticker.l(400.0f));
        activity.textSticker.s = activity.textSticker.n.getTextSize();
        // Any alignment value not listed falls back to ALIGN_NORMAL, the same as left.
        if (activity.alignment.equals("left")) {
            activity.textSticker.q = Layout.Alignment.ALIGN_NORMAL;
        } else if (activity.alignment.equals("center")) {
            activity.textSticker.q = Layout.Alignment.ALIGN_CENTER;
        } else if (activity.alignment.equals("right")) {
            activity.textSticker.q = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            activity.textSticker.q = Layout.Alignment.ALIGN_NORMAL;
        }

        // Shrink the text until it fits, then ellipsize the last visible line if needed
        int maxLines = activity.textSticker.m.height();
        int availableWidth = activity.textSticker.m.width();
        float textSize = activity.textSticker.s;
        String text = activity.textSticker.r;
        // Empty text or a box of zero size skips the fitting, so textSticker.p is not rebuilt.
        if (text != null && text.length() > 0 && maxLines > 0 && availableWidth > 0) {
            if (textSize > 0.0f) {
                int textHeight;
                // Example: s = 40 and t = 20 try 40, 38, 36 and so on, stopping at the first size
                // that fits or at 20. Math.max keeps an odd gap from going below t, so s = 25 and
                // t = 20 go 25, 23, 21, 20.
                for (textHeight = activity.textSticker.m(text, availableWidth, textSize); textHeight > maxLines && textSize > activity.textSticker.t; textHeight = activity.textSticker.m(text, availableWidth, textSize)) {
                    textSize = Math.max(textSize - 2.0f, activity.textSticker.t);
                }
                // Cutting only happens when size t was reached and the text is still too tall.
                if (textSize == activity.textSticker.t && textHeight > maxLines) {
                    TextPaint textPaintClone = new TextPaint(activity.textSticker.n);
                    textPaintClone.setTextSize(textSize);
                    StaticLayout layout = new StaticLayout(text, textPaintClone, availableWidth, Layout.Alignment.ALIGN_NORMAL, activity.textSticker.u, 0.0f, false);
                    if (layout.getLineCount() > 0) {
                        // lastLine is the line before the one found at vertical position maxLines.
                        int lastLine = layout.getLineForVertical(maxLines) - 1;
                        if (lastLine >= 0) {
                            int start = layout.getLineStart(lastLine);
                            int end = layout.getLineEnd(lastLine);
                            float lineWidth = layout.getLineWidth(lastLine);
                            float ellipseWidth = textPaintClone.measureText("\u2026");
                            // Characters are dropped from the end of that line until the line plus
                            // the ellipsis fits availableWidth; the text before end is kept and
                            // the ellipsis is appended to it.
                            while (availableWidth < lineWidth + ellipseWidth) {
                                end--;
                                lineWidth = textPaintClone.measureText(text.subSequence(start, end + 1).toString());
                            }
                            activity.textSticker.r = text.subSequence(0, end) + "\u2026";
                        }
                    }
                }
                activity.textSticker.n.setTextSize(textSize);
                activity.textSticker.p = new StaticLayout(activity.textSticker.r, activity.textSticker.n, activity.textSticker.m.width(),
                        activity.textSticker.q, activity.textSticker.u, 0.0f, true);
            }
        }

        activity.stickerView.a(activity.textSticker);
    }
}
