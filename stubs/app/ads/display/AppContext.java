// Stand-in for an obfuscated SDK internal (Facebook SDK context holder; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package app.ads.display;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppContext {
    public static Context applicationContext;
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private AppContext() {
    }

    public static Executor getExecutor() {
        return executor;
    }

    /** Same executor; app/ui/MultiLambda.kt calls it under this name. */
    public static Executor backgroundExecutor() {
        return executor;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
