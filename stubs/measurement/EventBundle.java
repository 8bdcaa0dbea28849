// Stand-in for Firebase Analytics (measurement) internal, event params (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import android.os.Bundle;

public class EventBundle {
    public final Bundle bundle;

    public EventBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle copyBundle() {
        return new Bundle(bundle);
    }
}
