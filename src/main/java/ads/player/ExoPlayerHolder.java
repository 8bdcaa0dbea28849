package ads.player;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * The player of a video ad and its state: whether it is prepared, whether playback started, and
 * the last playback error.
 */
public final class ExoPlayerHolder {
    public final l2.g1_2 exoPlayer;
    public boolean prepared;
    public boolean playbackStarted;
    public ExoPlaybackException error;

    public ExoPlayerHolder(l2.g1_2 exoPlayer) {
        this.exoPlayer = exoPlayer;
    }
}
