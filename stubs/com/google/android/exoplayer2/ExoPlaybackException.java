// Stand-in for ExoPlayer's playback error as bundled (shrunk) in the ad SDK (not part of this build): members called by ads/player/PlayerEventListener.java; a is the error code
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public final int a;

    public ExoPlaybackException(int errorCode, String message) {
        super(message);
        this.a = errorCode;
    }
}
