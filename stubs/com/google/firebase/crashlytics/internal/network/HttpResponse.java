// Stand-in for Firebase Crashlytics internal, HTTP response (SDK not served): members called by ads/DataHolder.kt
package com.google.firebase.crashlytics.internal.network;

public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
