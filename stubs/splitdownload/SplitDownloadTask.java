// Stand-in for Play Core split install internal, split install task (SDK not served): members called by android/support/v4/media/h_2.java
package splitdownload;

import java.util.List;

public class SplitDownloadTask implements Runnable {
    public final SplitDownloader downloader;
    public final long sessionId;
    public final List<?> intents;
    public final List<?> moduleNames;
    public final List<?> bundles;

    public SplitDownloadTask(SplitDownloader downloader, long sessionId, List<?> intents, List<?> moduleNames, List<?> bundles) {
        this.downloader = downloader;
        this.sessionId = sessionId;
        this.intents = intents;
        this.moduleNames = moduleNames;
        this.bundles = bundles;
    }

    @Override
    public void run() {
    }
}
