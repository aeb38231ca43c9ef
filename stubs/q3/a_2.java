// Stand-in for the colour picker's OK-button listener (QuadFlask colorpicker's click listener,
// inlined by the watermark screen; the app's code names it q3.a_2). q3.b_2 calls a(...) with the
// chosen colour when the dialog's positive button is pressed. The method has an empty default
// body because the app's own listener is an anonymous class that overrides nothing.
package q3;

import android.content.DialogInterface;

public interface a_2 {
    default void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
    }
}
