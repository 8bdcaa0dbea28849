// Stand-in for Firebase Crashlytics settings (SDK not served): members called by app/session/SessionController.kt
package crashsettings;

public class SettingsData {
}
