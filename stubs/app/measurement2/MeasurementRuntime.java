// Stand-in for Firebase Analytics (measurement) internal runtime (SDK not served): members called by app/session/SessionController.kt
package app.measurement2;

public class MeasurementRuntime {
    public MeasurementService.Log log = new MeasurementService.Log();

    public static void checkReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
