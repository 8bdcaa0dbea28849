// Stand-in for Firebase Analytics (measurement) internal, install referrer helper (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import app.measurement2.MeasurementComponent;

public class InstallReferrerHelper {
    public final MeasurementComponent component;

    public InstallReferrerHelper(MeasurementComponent component) {
        this.component = component;
    }
}
