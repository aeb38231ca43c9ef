// Stand-in for the IMA ads extension's per-ad-tag loader (ExoPlayer extension-ima; the app's code
// names it n4.a_2). Holds nothing; K() releases it.
package n4;

public class a_2 {
    /** Releases the loader (nothing to release here). */
    public void K() {
    }
}
