// Stand-in for Firebase Crashlytics core internal (SDK not served): members called by app/session/SessionController.kt
package crashcore;

import java.util.concurrent.Executor;

public class CrashCore {
    public final Reporter reporter = new Reporter();
    public final Signal startupSignal = new Signal();

    public static void prepare(CrashCore core) {
    }

    public static class Reporter {
        public void send(Object settings, Executor executor) {
        }
    }

    public static class Signal {
        public Object value;
        public boolean set;

        public boolean trySet(Object value) {
            if (set) {
                return false;
            }
            this.value = value;
            set = true;
            return true;
        }
    }
}
