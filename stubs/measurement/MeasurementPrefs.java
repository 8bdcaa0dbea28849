// Stand-in for Firebase Analytics (measurement) internal, preferences (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import app.measurement2.ConsentState;

public class MeasurementPrefs {
    public final StoredString appInstanceId = new StoredString();
    public String consentSettings;

    public ConsentState getConsentSettings() {
        return ConsentState.fromSettings(100, consentSettings);
    }

    public static class StoredString {
        public String value;

        public void store(String value) {
            this.value = value;
        }
    }
}
