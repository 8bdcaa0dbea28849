// Stand-in for Firebase Crashlytics internal, pending report (SDK not served): members called by app/connection2/MultiTask.java
package crashreports;

import com.google.android.gms.internal.ads.nd_2;
import tasks.TaskImpl;

public class PendingReport {
    public static TaskImpl submit(PendingReport report, nd_2 argument) {
        return com.google.android.gms.internal.measurement.a4_2.o(null);
    }
}
