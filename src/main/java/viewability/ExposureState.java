package viewability;

/**
 * How much of an ad view is on screen (0 to 1), and whether it counts as viewable.
 */
public final class ExposureState {
    public final double exposedRatio;
    public final boolean viewable;

    public ExposureState(double exposedRatio, boolean viewable) {
        this.exposedRatio = exposedRatio;
        this.viewable = viewable;
    }
}
