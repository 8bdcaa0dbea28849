// Stand-in for Teads SDK internal, bundled ExoPlayer player (SDK not served): members called by android/support/v4/media/h_2.java
package mediaplayer;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CopyOnWriteArraySet;
import playback.ActionAllowedMarker;

/**
 * Holds a builder, listener sets and a main-looper handler; setVolume only stores the value, and
 * MainHandler.post queues a task at the queue's front or end.
 */
public class PlayerComposer {
    public final PlayerBuilder builder;
    public final CopyOnWriteArraySet<Object> videoListeners = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> audioListeners = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> textOutputs = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> metadataOutputs = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> deviceListeners = new CopyOnWriteArraySet<>();
    public final Core core = new Core();
    public final ActionAllowedMarker analytics = new ActionAllowedMarker();
    public final MainHandler mainHandler = new MainHandler();
    public float volume = 1.0F;

    public PlayerComposer(PlayerBuilder builder) {
        this.builder = builder;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public static class Core {
        public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    }

    public static class MainHandler {
        public final Handler handler = new Handler(Looper.getMainLooper());

        public boolean post(boolean front, Runnable task) {
            return front ? handler.postAtFrontOfQueue(task) : handler.post(task);
        }
    }
}
