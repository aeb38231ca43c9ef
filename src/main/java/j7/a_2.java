package j7;

import com.google.android.material.animation.AnimationUtils;

/**
 * Material's animation helper as R8 renamed it.
 */
public final class a_2 {

    /** The value a fraction of the way from start to end. */
    public static int c(int start, int end, float fraction) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
