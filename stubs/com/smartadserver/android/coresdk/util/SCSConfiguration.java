// Stand-in for the Smart AdServer core SDK's SCSConfiguration (SDK not served by the registry); only
// its nested ConfigurationException, thrown by the app's configuration on a bad site id.
package com.smartadserver.android.coresdk.util;

public class SCSConfiguration {
    public static class ConfigurationException extends RuntimeException {
        public ConfigurationException() {
            super();
        }
    }
}
