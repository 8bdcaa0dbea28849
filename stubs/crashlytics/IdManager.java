// Stand-in for Firebase Crashlytics internal, installation id manager (SDK not served): members called by ads/DataHolder.kt
package crashlytics;

public class IdManager {
    public final InstallIds installIds;

    public IdManager(InstallIds installIds) {
        this.installIds = installIds;
    }

    public InstallIds getInstallIds() {
        return installIds;
    }

    public static class InstallIds {
        public final String crashlyticsInstallId;

        public InstallIds(String crashlyticsInstallId) {
            this.crashlyticsInstallId = crashlyticsInstallId;
        }
    }
}
