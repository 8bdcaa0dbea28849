// Stand-in for Teads SDK internal, bundled ExoPlayer analytics collector (SDK not served): members called by android/support/v4/media/h_2.java
package playback;

import java.util.concurrent.CopyOnWriteArraySet;

public class ActionAllowedMarker {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
}
