// Stand-in for Firebase Analytics (measurement) internal, app id log argument (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

public class AppIdArg {
    public final String appId;

    public AppIdArg(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
