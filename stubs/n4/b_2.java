// Stand-in for the IMA ads extension's ads loader (ExoPlayer extension-ima's ImaAdsLoader; the
// app's code names it n4.b_2). An ad service: this stand-in shows no ads and requests nothing.
// Members carry the caller's names (CutVideoActivity): h(player) sets the player to use next
// (field j); l is the player the loader listens to (never set here, as no ad is ever played);
// b() would update the current ad loader (nothing to do); e and f are the ad-tag loader maps
// (always empty here).
package n4;

import android.content.Context;

import com.google.android.exoplayer2.Player;

import java.util.HashMap;
import java.util.Map;

public class b_2 implements Player.Listener {
    public Player l;
    public Player j;
    public final Map<Object, a_2> e = new HashMap<>();
    public final Map<Object, a_2> f = new HashMap<>();

    public b_2(Context context, c_2.a_2 configuration, b_3 factory, Object adTagLoader) {
    }

    /** Sets the player that will play the content (null to detach). */
    public void h(Player player) {
        this.j = player;
    }

    /** Updates the current ad-tag loader for the player; no ads, so nothing to do. */
    public void b() {
    }

    /** The factory for the ad SDK's objects; nothing is made here. */
    public static final class b_3 {
        public b_3(Object unused) {
        }
    }
}
