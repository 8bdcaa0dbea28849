package ads.player;

/**
 * Single-method callback that receives an AdStateChange result.
 */
public interface ResultCallback {
    void onResult(AdStateChange result);
}
