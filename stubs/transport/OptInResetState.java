// Stand-in for ExoPlayer internal (bundled in an ads SDK), transport stream extractor (SDK not served): members called by app/media/ImageHolder.kt
package transport;

import android.util.SparseArray;

public class OptInResetState {
    public final SparseArray<Object> readers = new SparseArray<>();
    public int readerCount;
    public int mode;
}
