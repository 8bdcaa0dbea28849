package ads.player;

/**
 * Told by an {@link InterstitialManager} when its ad could not be loaded.
 */
public interface InterstitialListener {
    void onLoadFailed(InterstitialManager manager, Exception exception);
}
