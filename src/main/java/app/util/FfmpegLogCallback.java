package app.util;

/**
 * Null-safe helpers (R8 merged them under this name).
 */
public final class FfmpegLogCallback {

    /** Whether both are null or the first equals the second. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
