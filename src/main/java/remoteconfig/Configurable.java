package remoteconfig;

import java.util.HashMap;

/**
 * A configuration the remote configuration is applied to: config holds the SDK settings, extraConfig
 * the other sections (such as "logger").
 */
public interface Configurable {
    void applyRemoteConfig(HashMap config, HashMap extraConfig);
}
