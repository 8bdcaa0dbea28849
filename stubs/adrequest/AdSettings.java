// Stand-in for a Mobile Ads SDK internal (SDK not served): the process-wide ads settings, read by
// app/helpers/SharedHelpers.java for the global request configuration.
package adrequest;

import adconfig.RequestConfig;

public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public Object requestConfiguration = new RequestConfig();

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }
}
