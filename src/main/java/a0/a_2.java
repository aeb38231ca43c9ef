package a0;

/**
 * Small helpers that R8 outlined from the app's own code into one class.
 */
public final class a_2 {

    /** Joins three texts. */
    public static String u(String first, String second, String third) {
        return first + second + third;
    }
}
