// Stand-in for Firebase Analytics (measurement) internal, service implementation (SDK not served): members called by android/support/v4/media/h_2.java
package app.measurement2;

public class UserPropertyService {
    public MeasurementService engine;

    public void dispatchEvent(EventParcel event, AppMetadata metadata) {
    }
}
