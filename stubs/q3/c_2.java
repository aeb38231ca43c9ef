// Stand-in for the colour picker's dialog builder (QuadFlask colorpicker's ColorPickerDialogBuilder,
// inlined by WatermarkColorPickerListener; the app's code names it q3.c_2). Members carry the
// caller's names: a the AlertDialog.Builder (its view is b), b the vertical container holding the
// picker view c and the sliders the caller adds (d lightness, e alpha), h the preset colours,
// b(colors) the starting colour, c(colors) the starting index, static a(context, dimen) a dimen
// in px.
package q3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

public class c_2 {
    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final p3.c_2 c;
    public s3.c_2 d;
    public s3.b_2 e;
    public final Integer[] h = {null, null, null, null, null};

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        Context themed = a.getContext();
        int pad = Math.round(16f * themed.getResources().getDisplayMetrics().density);
        b = new LinearLayout(themed);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setPadding(pad, pad, pad, pad);
        c = new p3.c_2(themed);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** The dimen resource in whole pixels. */
    public static int a(Context context, int dimenRes) {
        return (int) (context.getResources().getDimension(dimenRes) + 0.5f);
    }

    /** The colour to start with: the one at c(colors), white if that slot is empty. */
    public int b(Integer[] colors) {
        if (colors == null || colors.length == 0) {
            return Color.WHITE;
        }
        Integer color = colors[c(colors)];
        return color == null ? Color.WHITE : color;
    }

    /** The slot to start with: the last filled one, 0 if none is. */
    public int c(Integer[] colors) {
        if (colors == null) {
            return 0;
        }
        for (int i = colors.length - 1; i >= 0; i--) {
            if (colors[i] != null) {
                return i;
            }
        }
        return 0;
    }
}
