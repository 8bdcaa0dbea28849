// Stand-in for Mobile Ads SDK internal, loader settings (SDK not served): members called by android/support/v4/media/h_2.java
package adservices;

import connection.ConnectionSettings;

public class AdConfigLoaderSettings {
    public static final AdConfigLoaderSettings instance = new AdConfigLoaderSettings();

    public final ConnectionSettings connectionSettings = new ConnectionSettings();
}
