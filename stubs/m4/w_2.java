// Stand-in for the one member of the app's R8-merged helper m4.w_2 that the inlined colour picker
// (QuadFlask colorpicker) needs: D(type) gives the renderer for a wheel type. Every type gets the
// same plain palette renderer r3.c_2.
// (The app's other members of m4.w_2, K(Throwable,String) and q(Object,String), used by app/lambda,
// are not here.)
package m4;

public class w_2 {
    public static r3.c_2 D(int wheelType) {
        return new r3.c_2();
    }
}
