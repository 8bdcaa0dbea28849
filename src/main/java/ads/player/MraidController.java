package ads.player;

/**
 * MRAID state of an ad view: "loading", "default", "expanded", "resized" or "hidden".
 */
public final class MraidController {
    private final AdView adView;
    private String state = "loading";

    public MraidController(AdView adView) {
        this.adView = adView;
    }

    public final synchronized String getState() {
        return state;
    }

    public final synchronized void setState(String state) {
        this.state = state;
    }

    /** An expanded or resized ad goes back to its default state; a default one is hidden. */
    public final void close() {
        synchronized (this) {
            if ("expanded".equals(state) || "resized".equals(state)) {
                state = "default";
            } else {
                state = "hidden";
            }
        }
        adView.closeView();
    }
}
