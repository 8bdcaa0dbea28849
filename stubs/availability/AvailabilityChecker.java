// Stand-in for Play services availability checker (SDK not served): members called by app/session/SessionController.kt
package availability;

import android.content.Context;

public interface AvailabilityChecker {
    int checkAvailability(Context context, int minVersion);
}
