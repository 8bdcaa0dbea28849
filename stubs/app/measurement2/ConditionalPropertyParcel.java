// Stand-in for Firebase Analytics (measurement) internal, conditional user property parcel (SDK not served): members called by app/measurement2/AppMeasurementService.java and android/support/v4/media/h_2.java
package app.measurement2;

public class ConditionalPropertyParcel {
    public String appId;
    public String origin;
    public UserAttributeParcel property;
}
