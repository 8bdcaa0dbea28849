// Stand-in for Firebase Crashlytics internal, report send queue (SDK not served): members called by android/support/v4/media/h_2.java
package retry;

import java.util.concurrent.atomic.AtomicInteger;
import reports.ReportData;
import tasks.CompletionSource;

public class RetryHandler {
    public final Attempts attempts = new Attempts();
    public double ratePerMinute;
    public double backoffBase;

    public void send(ReportData report, CompletionSource source) {
    }

    public double backoffExponent() {
        return 0.0;
    }

    public static class Attempts {
        public Object count = new AtomicInteger();
    }
}
