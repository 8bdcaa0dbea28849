// Stand-in for ExoPlayer internal (bundled in an ads SDK), audio event dispatch runnable (SDK not served): members called by app/media/ImageHolder.kt
package audioevents;

import app.media.ImageHolder;
import decoder.DecoderStats;

public class AudioEventTask implements Runnable {
    public final ImageHolder dispatcher;
    public final DecoderStats stats;
    public final int kind;

    public AudioEventTask(ImageHolder dispatcher, DecoderStats stats, int kind) {
        this.dispatcher = dispatcher;
        this.stats = stats;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
