// Stand-in for Firebase Analytics (measurement) internal, app metadata parcel (SDK not served): members called by app/connection2/MultiTask.java, android/support/v4/media/h_2.java and app/measurement2/AppMeasurementService.java
package app.measurement2;

public class AppMetadata {
    public String appId;
    public String packageName;
    public String consentSettings;

    public AppMetadata(String appId, String consentSettings) {
        this.appId = appId;
        this.consentSettings = consentSettings;
    }
}
