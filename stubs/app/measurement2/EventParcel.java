// Stand-in for Firebase Analytics (measurement) internal, event parcel (SDK not served): members called by app/measurement2/AppMeasurementService.java and android/support/v4/media/h_2.java
package app.measurement2;

import measurement.EventBundle;

public class EventParcel {
    public final String name;
    public final EventBundle params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventBundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + (params == null ? null : params.bundle);
    }
}
