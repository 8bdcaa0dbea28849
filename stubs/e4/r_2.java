// Stand-in for an obfuscated SDK internal (bundled ExoPlayer, track selections; the library is not part of this build): members called by ads/player/PlayerEventListener.java
package e4;

public class r_2 {
}
