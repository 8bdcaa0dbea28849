// Stand-in for Firebase Analytics (measurement) internal, consent type (SDK not served): members called by app/connection2/MultiTask.java and android/support/v4/media/h_2.java
package app.measurement2;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
