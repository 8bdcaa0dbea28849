// Stand-in for an obfuscated SDK internal (bundled ExoPlayer, video size; the library is not part of this build): members called by ads/player/PlayerEventListener.java
package h4;

public class r_2 {
}
