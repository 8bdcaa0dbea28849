// Stand-in for Firebase Crashlytics internal, HTTP request factory (SDK not served): members called by ads/DataHolder.kt
package network;

public class HttpRequestFactory {
}
