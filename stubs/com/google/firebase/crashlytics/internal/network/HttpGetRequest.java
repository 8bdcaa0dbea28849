// Stand-in for Firebase Crashlytics internal, HTTP GET request (the shrinker merged a split-install zip entry handler under the same name) (SDK not served): members called by ads/DataHolder.kt
package com.google.firebase.crashlytics.internal.network;

import java.util.HashMap;
import java.util.Map;

public class HttpGetRequest {
    public final Map<String, String> headers = new HashMap<>();
    public final Object first;
    public final Object second;
    public final Object third;

    public HttpGetRequest(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
