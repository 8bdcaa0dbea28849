// Stand-in for Firebase Crashlytics internal, report build id (SDK not served): members called by ads/DataHolder.kt
package report;

public class BuildIdInfo {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
