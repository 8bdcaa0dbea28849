package ads.player;

/**
 * App-side state change of an ad view. newState is the new state: 0 shown, 1 hidden, 2 closed,
 * 3 expanded.
 */
public final class AdStateChange {
    public final int newState;

    public AdStateChange(int newState) {
        this.newState = newState;
    }
}
