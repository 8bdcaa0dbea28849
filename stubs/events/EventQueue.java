// Stand-in for an obfuscated SDK internal (Facebook SDK app event queue; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package events;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class EventQueue {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
