// Stand-in for an obfuscated SDK internal (Facebook SDK on-device event processing; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package ondevice;

import java.util.HashSet;
import java.util.Set;

public final class OnDeviceEventsManager {
    public static final Set<String> allowedEventNames = new HashSet<>();

    public static boolean isEnabled() {
        return false;
    }
}
