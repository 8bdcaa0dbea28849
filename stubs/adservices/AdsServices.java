// Stand-in for an obfuscated SDK internal (ads service connection looper source; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package adservices;

import android.os.Looper;

public final class AdsServices {
    public static final AdsServices shared = new AdsServices();
    public final LooperSource looperSource = new LooperSource();

    public static final class LooperSource {
        public Looper obtain() {
            return Looper.getMainLooper();
        }
    }
}
