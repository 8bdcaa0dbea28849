// Stand-in for Smart AdServer SDK internal, Open Measurement viewability tracker (SDK not served): members called by android/support/v4/media/h_2.java
package viewability;

public final class ViewabilityTracker {
    public static final String tag = ViewabilityTracker.class.getSimpleName();

    private ViewabilityTracker() {
    }
}
