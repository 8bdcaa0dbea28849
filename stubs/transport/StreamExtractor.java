// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), transport stream extractor (SDK not served): members called by app/session/SessionController.kt
package transport;

import android.util.SparseArray;

public class StreamExtractor {
    public final SparseArray<Object> readers = new SparseArray<>();
    public int pendingPrograms;
    public int mode;
}
