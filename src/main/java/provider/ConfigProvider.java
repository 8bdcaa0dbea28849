package provider;

import network.NetworkConfig;

/**
 * One of the roles the shrinker merged into smartdisplay.AdSdkUtils, which implements it.
 */
public interface ConfigProvider {
    NetworkConfig getNetworkConfig();
}
