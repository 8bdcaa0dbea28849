// Stand-in for an obfuscated SDK internal (bundled ExoPlayer, player value type; the library is not part of this build): members called by ads/player/PlayerEventListener.java
package l2;

public class u0_2 {
}
