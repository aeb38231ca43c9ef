/*
 * On click, builds and shows a dialog titled with choose_clr_txt; OK stores the selected colour in
 * ShowWatermarkPreviewActivity.textColor. The q3.c_2 instance is set up step by step through its
 * fields a, b, c, d, e and h. The steps are a white first preset, a renderer, density 12, the OK
 * and cancel buttons, a starting index, then two sliders added to b. Each slider is written to d
 * or e before it is added and linked, because the later calls read it back from those fields.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.R;

public class WatermarkColorPickerListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;
    public WatermarkColorPickerListener(ShowWatermarkPreviewActivity ax)
    {
        activity = ax;
    }
    @Override
    public void onClick(View v) {
        q3.c_2 materialColorPickerDialog = new q3.c_2(activity);
        String sd = activity.getResources().getString(R.string.choose_clr_txt);
        materialColorPickerDialog.a.setTitle(sd);
        Resources xo = activity.getResources();
        Integer num = xo.getColor(R.color.white);
        // Only slot 0 of the preset array h is filled, with the white colour resource.
        materialColorPickerDialog.h[0] = num;
        r3.c_2 materialRenderer = m4.w_2.D(1);
        materialColorPickerDialog.c.setRenderer(materialRenderer);
        materialColorPickerDialog.c.setDensity(12);
        // The change listener added to c's list s has an empty body, so colour changes are not
        // applied live; only OK updates the activity.
        p3.e_2 materialColorPickerListener = new p3.e_2() {
            @Override
            public void a(int i) {

            }
        };
        materialColorPickerDialog.c.s.add(materialColorPickerListener);
        String sds = activity.getResources().getString(R.string.ok_text);
        q3.a_2 okClick = new q3.a_2() {
            @Override
            public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // The picked colour is used by the next text sticker.
                activity.textColor = selectedColor;
            }
        };
        // The OK callback and the q3.c_2 instance are handed to q3.b_2, and that object becomes
        // the positive-button listener.
        q3.b_2 okClickListener = new q3.b_2(materialColorPickerDialog, okClick);
        materialColorPickerDialog.a.setPositiveButton(sds, okClickListener);
        String csx = activity.getResources().getString(R.string.cancel);
        // Cancel has an empty handler, so the activity's colour stays as it was.
        DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dT, int iT) {
            }
        };
        materialColorPickerDialog.a.setNegativeButton(csx, cancelClick);
        Context contextX = materialColorPickerDialog.a.getContext();
        p3.c_2 initialPickerView = materialColorPickerDialog.c;
        Integer[] presetColors = materialColorPickerDialog.h;
        // The starting index comes from c(presetColors) and is stored with the array in j and k. A
        // null entry at that index is passed on as -1.
        int initialColorIndex = materialColorPickerDialog.c(presetColors);
        initialPickerView.j = presetColors;
        initialPickerView.k = initialColorIndex;
        Integer colorTxs = presetColors[initialColorIndex];
        initialPickerView.c(colorTxs == null ? -1 : colorTxs, true);
        materialColorPickerDialog.c.setShowBorder(true);
        // Width -1 is MATCH_PARENT; the height comes from q3.c_2.a applied to the
        // default_slider_height dimension.
        LinearLayout.LayoutParams layoutParamsLight = new LinearLayout.LayoutParams(-1, q3.c_2.a(contextX, R.dimen.default_slider_height));
        s3.c_2 lightnessSlider = new s3.c_2(contextX);
        materialColorPickerDialog.d = lightnessSlider;
        lightnessSlider.setLayoutParams(layoutParamsLight);
        materialColorPickerDialog.b.addView(materialColorPickerDialog.d);
        p3.c_2 colorPickerView = materialColorPickerDialog.c;
        colorPickerView.setLightnessSlider(materialColorPickerDialog.d);
        s3.c_2 lightnessSliderView = materialColorPickerDialog.d;
        // The slider's starting colour is b(h), computed from the same preset array.
        int colorInteger = materialColorPickerDialog.b(materialColorPickerDialog.h);
        lightnessSliderView.setColor(colorInteger);
        materialColorPickerDialog.d.setShowBorder(true);
        LinearLayout.LayoutParams layoutParamsAlpha = new LinearLayout.LayoutParams(-1, q3.c_2.a(contextX, R.dimen.default_slider_height));
        s3.b_2 alphaSlider = new s3.b_2(contextX);
        materialColorPickerDialog.e = alphaSlider;
        alphaSlider.setLayoutParams(layoutParamsAlpha);
        materialColorPickerDialog.b.addView(materialColorPickerDialog.e);
        p3.c_2 colorPickerViewAlpha = materialColorPickerDialog.c;
        colorPickerViewAlpha.setAlphaSlider(materialColorPickerDialog.e);
        s3.b_2 alphaSliderView = materialColorPickerDialog.e;
        // The second slider is set up the same way, with the same b(h) value as its starting
        // colour.
        int colorIntsx = materialColorPickerDialog.b(materialColorPickerDialog.h);
        alphaSliderView.setColor(colorIntsx);
        materialColorPickerDialog.e.setShowBorder(true);
        // Nothing is cached between clicks, so every click builds and shows a new dialog.
        materialColorPickerDialog.a.create().show();
    }
}
