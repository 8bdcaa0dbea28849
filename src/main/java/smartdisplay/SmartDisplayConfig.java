/*
 * Lazily created shared SDK configuration that sets enabled to true and a timeout of 10000, and
 * stores the list [1, 2, 3, 4, 5, 7] under iabFrameworks in the inherited postParameters map. It
 * also acts as a log filter that lets through only ERROR. Equality requires the same class and
 * then defers to SdkConfiguration, and the hash is built only from the superclass hash, so
 * instances compare by inherited state.
 */
package smartdisplay;

import android.util.Log;

import ads.DataHolder;
import ads.SdkConfiguration;

import id.LogFilter;
import id.LogLevel;

import modules.SdkModule;

import java.util.Arrays;
import java.util.List;

public final class SmartDisplayConfig extends SdkConfiguration implements LogFilter, SdkModule {
    public static SmartDisplayConfig instance = null;
    public final boolean enabled;
    public final int timeoutMs;

    // Logs the Display and Core SDK versions once, when the class is loaded.
    static {
        // The returned instance is unused; the call only makes sure the shared AdSdkUtils exists.
        AdSdkUtils.getInstance();
        String replace = "[SmartAdServer] Smart-Display-SDK DISPLAY_VERSION (DISPLAY_REVISION) / Smart-Core-SDK CORE_VERSION (CORE_REVISION)".replace("DISPLAY_VERSION", "7.22.0");
        AdSdkUtils.getInstance();
        // The placeholders are replaced one at a time, and DataHolder.loadBuildInfo is called
        // separately for the core version and for the core revision.
        Log.d("SASLibrary", replace.replace("DISPLAY_REVISION", "8be122a2").replace("CORE_VERSION", (String) DataHolder.loadBuildInfo().second).replace("CORE_REVISION", (String) DataHolder.loadBuildInfo().third));
    }

    public SmartDisplayConfig() {
        this.enabled = true;
        this.timeoutMs = 10000;
        // Arrays.asList gives a fixed-size list, so adding to this entry later would throw
        // UnsupportedOperationException.
        List asList = Arrays.asList(1, 2, 3, 4, 5, 7);
        this.postParameters.put("iabFrameworks", asList);
    }

    /**
     * Both locks are on SmartDisplayConfig.class. The first use also runs the static block, then
     * builds the single instance.
     */
    public static synchronized SmartDisplayConfig getInstance() {
        SmartDisplayConfig smartDisplayConfig;
        synchronized (SmartDisplayConfig.class) {
            if (instance == null) {
                instance = new SmartDisplayConfig();
            }
            smartDisplayConfig = instance;
        }
        return smartDisplayConfig;
    }

    @Override // ads.SdkConfiguration
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // An instance of another SdkConfiguration subclass is never equal, even with identical
        // inherited state.
        if (!(obj instanceof SmartDisplayConfig)) {
            return false;
        }
        return super.equals(obj);
    }

    @Override // id.LogFilter
    public boolean isLoggable(LogLevel logLevel) {
        return logLevel == LogLevel.ERROR;
    }

    @Override // ads.SdkConfiguration
    public int hashCode() {
        // Hashing a one-element array gives 31 + super.hashCode(); for a super hash of 10 that is
        // 41. Because equals also defers to the superclass, equal instances get equal hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode())});
    }
}
