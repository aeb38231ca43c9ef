// Stand-in for the colour picker's lightness slider (QuadFlask colorpicker's LightnessSlider,
// inlined by the watermark screen; the app's code names it s3.c_2). The bar runs from black to
// the colour at full lightness.
package s3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class c_2 extends SliderBase {
    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int colorAt(float v) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = v;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onValueChanged(float v) {
        if (picker != null) {
            picker.setLightness(v);
        }
    }
}
