// Stand-in for the one member of the app's R8-merged helper m4.w_2 that the inlined colour picker
// (QuadFlask colorpicker) needs: D(type) gives the renderer for a wheel type. Every type gets the
// same plain palette renderer r3.c_2.
// K and q, the app's other members of m4.w_2 (used by app/lambda), are its own copies of Kotlin's
// Intrinsics.sanitizeStackTrace and checkNotNullExpressionValue, written out here.
package m4;

import java.util.Arrays;

public class w_2 {
    public static r3.c_2 D(int wheelType) {
        return new r3.c_2();
    }

    /**
     * Drops the stack frames up to the last one of the named class, so the throwable seems thrown
     * by that class's caller.
     */
    public static <T extends Throwable> T K(T throwable, String classNameToDrop) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (classNameToDrop.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    /** Throws a NullPointerException naming the expression when its value is null. */
    public static void q(Object value, String expression) {
        if (value == null) {
            throw K(new NullPointerException(expression + " must not be null"), w_2.class.getName());
        }
    }
}
