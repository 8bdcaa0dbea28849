// Stand-in for an obfuscated SDK internal (Facebook SDK app event logger state; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package events;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class EventLoggerState {
    public static final Object lock = new Object();
    public static boolean activateAppLogged;
    public static ScheduledThreadPoolExecutor flushExecutor;
}
