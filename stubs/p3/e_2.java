// Stand-in for the colour picker's colour-changed listener (QuadFlask colorpicker, inlined by the
// watermark screen; the app's code names it p3.e_2). Told the new colour each time the user
// changes it in a p3.c_2 picker view.
package p3;

public interface e_2 {
    void a(int color);
}
