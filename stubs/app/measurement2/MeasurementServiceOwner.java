// Stand-in for Firebase Analytics (measurement) internal, service holder (SDK not served): members called by app/connection2/MultiTask.java and android/support/v4/media/h_2.java
package app.measurement2;

public class MeasurementServiceOwner {
    public final MeasurementService service;
    public Object component;
    public long lastServiceUse;

    public MeasurementServiceOwner(MeasurementService service) {
        this.service = service;
    }

    public void markServiceUsed() {
        lastServiceUse = android.os.SystemClock.elapsedRealtime();
    }
}
