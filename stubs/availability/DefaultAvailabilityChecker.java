// Stand-in for Play services default availability checker (SDK not served): members called by app/session/SessionController.kt
package availability;

import android.content.Context;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class DefaultAvailabilityChecker implements AvailabilityChecker {
    public static final DefaultAvailabilityChecker shared = new DefaultAvailabilityChecker();

    @Override
    public int checkAvailability(Context context, int minVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }
}
