// Stand-in for the Facebook SDK entry point com.facebook.FacebookSdk (not part of the build): only the
// two collection switches the app's consent handling calls. The stand-in only keeps the values.
// getApplicationContext (app/helpers/SharedHelpers.java) fails like the SDK does before sdkInitialize,
// which the app never calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean autoLogAppEventsEnabled;
    private static volatile boolean advertiserIdCollectionEnabled;

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIdCollectionEnabled = enabled;
    }

    public static Context getApplicationContext() {
        throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
    }
}
