// Stand-in for Firebase Analytics (measurement) internal, consent settings (SDK not served): members called by app/connection2/MultiTask.java and android/support/v4/media/h_2.java
package app.measurement2;

public class ConsentState {
    public final int priority;
    public final String settings;

    public ConsentState(int priority, String settings) {
        this.priority = priority;
        this.settings = settings;
    }

    public static ConsentState fromSettings(int priority, String settings) {
        return new ConsentState(priority, settings);
    }

    /** The stand-in grants nothing. */
    public boolean isGranted(ConsentType type) {
        return false;
    }
}
