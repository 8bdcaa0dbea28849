// Stand-in for an obfuscated SDK internal (bundled ExoPlayer, track groups; the library is not part of this build): members called by ads/player/PlayerEventListener.java
package n3;

public class d1_2 {
}
