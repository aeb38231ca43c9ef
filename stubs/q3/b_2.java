// Stand-in for the colour picker builder's positive-button wrapper (QuadFlask colorpicker,
// inlined by the watermark screen; the app's code names it q3.b_2): on the button it stores the
// chosen colour in the builder's preset slot and hands it to the caller's q3.a_2.
package q3;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        p3.c_2 picker = builder.c;
        int color = picker.getSelectedColor();
        Integer[] colors = picker.j != null ? picker.j : builder.h;
        if (colors != null && picker.k >= 0 && picker.k < colors.length) {
            colors[picker.k] = color;
        }
        if (listener != null) {
            listener.a(dialog, color, colors);
        }
    }
}
