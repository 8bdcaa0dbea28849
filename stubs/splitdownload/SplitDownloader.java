// Stand-in for Play Core split install internal, split downloader (SDK not served): members called by android/support/v4/media/h_2.java
package splitdownload;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class SplitDownloader {
    public Context context;
    public final AtomicReference<Object> currentSession = new AtomicReference<>();
    public Executor executor;
}
