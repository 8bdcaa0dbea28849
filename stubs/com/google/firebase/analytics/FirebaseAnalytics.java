// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not part of this build):
// only the consent switches the app calls. It keeps the values and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Sends nothing. */
    public void logEvent(String name, android.os.Bundle params) {
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
