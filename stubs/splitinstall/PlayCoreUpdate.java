// Stand-in for Play Core split install internal, session state update (SDK not served): members called by app/connection2/MultiTask.java and android/support/v4/media/h_2.java
package splitinstall;

import java.util.List;

public class PlayCoreUpdate extends PlayCoreState {
    public int status;
    public int errorCode;
    public long bytesDownloaded;
    public long totalBytes;
    public List<?> moduleNames;
    public List<?> languages;

    public boolean isValid() {
        return true;
    }

    public static PlayCoreUpdate create(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytes, List<?> moduleNames, List<?> languages) {
        PlayCoreUpdate update = new PlayCoreUpdate();
        update.sessionId = sessionId;
        update.status = status;
        update.errorCode = errorCode;
        update.bytesDownloaded = bytesDownloaded;
        update.totalBytes = totalBytes;
        update.moduleNames = moduleNames;
        update.languages = languages;
        return update;
    }
}
