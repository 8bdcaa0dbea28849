// Stand-in for Firebase Analytics (measurement) internal, identity store (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public class IdentityStore {
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
}
