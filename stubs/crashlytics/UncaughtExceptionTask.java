// Stand-in for Firebase Crashlytics internal, crash handling task (SDK not served): members called by ads/DataHolder.kt
package crashlytics;

public class UncaughtExceptionTask {
    public final CrashlyticsController controller;
    public final boolean isOnDemand;

    public UncaughtExceptionTask(CrashlyticsController controller, boolean isOnDemand) {
        this.controller = controller;
        this.isOnDemand = isOnDemand;
    }
}
