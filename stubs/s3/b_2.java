// Stand-in for the colour picker's alpha slider (QuadFlask colorpicker's AlphaSlider, inlined by
// the watermark screen; the app's code names it s3.b_2). The bar runs from transparent to the
// opaque colour.
package s3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class b_2 extends SliderBase {
    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int colorAt(float v) {
        return Color.argb(Math.round(v * 255f), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void onValueChanged(float v) {
        if (picker != null) {
            picker.setAlphaValue(v);
        }
    }
}
