// Stand-in for Firebase Crashlytics internal, controller (SDK not served): members called by ads/DataHolder.kt
package crashlytics;

import java.util.concurrent.Executor;
import tasks.Task;

public class CrashlyticsController {
    public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();

    public static Task logAnalyticsAppExceptionEvents(CrashlyticsController controller) {
        return com.google.android.gms.internal.measurement.a4_2.o(null);
    }

    public static class ReportingCoordinator {
        public Task sendReports(String sessionId, Executor executor) {
            return com.google.android.gms.internal.measurement.a4_2.o(null);
        }
    }
}
