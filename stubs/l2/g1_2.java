// Stand-in for an obfuscated SDK internal (bundled ExoPlayer, player; the library is not part of this build): members called by ads/player/PlayerEventListener.java
package l2;

public class g1_2 {
    /** Current position in ms; no media is played here. */
    public long e() {
        return 0L;
    }

    /** Duration in ms; unknown here. */
    public long q() {
        return 0L;
    }
}
