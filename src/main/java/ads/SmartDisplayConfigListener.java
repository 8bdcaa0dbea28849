package ads;

import android.content.Context;

import remoteconfig.RemoteConfig;
import smartdisplay.SmartDisplayConfig;

/**
 * Remote configuration of the display ad SDK. Its address comes from the "quarilor.smartConfigUrl"
 * setting, like the other service addresses, and defaults to this machine.
 */
public final class SmartDisplayConfigListener extends RemoteConfig {
    public SmartDisplayConfigListener(Context context, SmartDisplayConfig config) {
        super(context, "SmartDisplayConfig",
                System.getProperty("quarilor.smartConfigUrl", "http://127.0.0.1:8080/smart/config/SITEID_PLACEHOLDER"),
                null, config);
    }
}
