// Stand-in for Firebase Crashlytics internal, settings (SDK not served): members called by ads/DataHolder.kt
package settings;

public class AppSettings {
}
