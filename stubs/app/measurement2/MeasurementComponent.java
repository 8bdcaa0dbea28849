// Stand-in for Firebase Analytics (measurement) internal, component (scion) (SDK not served): members called by android/support/v4/media/h_2.java
package app.measurement2;

import measurement.IdentityStore;
import measurement.MeasurementPrefs;
import measurement.MeasurementUtils;
import measurement.WorkScheduler;

/**
 * checkActive and checkReady only test for null, unlike the real component, which also checks that
 * it has been started; checkState checks nothing.
 */
public class MeasurementComponent {
    public MeasurementPrefs preferences;
    public DiagnosticLogger logger;
    public IdentityStore identity;
    public MeasurementUtils utils;
    public WorkScheduler scheduler;
    public final Formatter formatter = new Formatter();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkActive(Object component) {
        checkInitialized(component);
    }

    public static void checkReady(Object component) {
        checkInitialized(component);
    }

    public static void checkState() {
    }

    public static class Formatter {
        public String formatParamName(String name) {
            return name;
        }

        public String formatName(String name) {
            return name;
        }
    }
}
