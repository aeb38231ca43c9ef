// Stand-in for the IMA ads extension's configuration holder (ExoPlayer extension-ima; the app's
// code names it n4.c_2). Only its nested settings class a_2 is used; no ads are ever loaded, so
// the settings are accepted and not kept.
package n4;

public final class c_2 {
    private c_2() {
    }

    /** The loader's settings (timeouts, flags, listeners); ignored by this stand-in. */
    public static final class a_2 {
        public a_2(long adPreloadTimeoutMs, int vastLoadTimeoutMs, int mediaLoadTimeoutMs,
                   boolean flag1, boolean flag2, int mediaBitrate,
                   Object o1, Object o2, Object o3, Object o4,
                   Object o5, Object o6, Object o7, Object o8,
                   boolean debug) {
        }
    }
}
