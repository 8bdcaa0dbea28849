// Stand-in for an obfuscated SDK internal (bundled ExoPlayer, metadata; the library is not part of this build): members called by ads/player/PlayerEventListener.java
package e3;

public class b {
}
