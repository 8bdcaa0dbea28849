// Stand-in for Teads SDK internal, countdown/title renderer (SDK not served): members called by android/support/v4/media/h_2.java
package adplayer;

import android.widget.TextView;

public class TextRenderer {
    public TextView titleView;
    public TextView mirrorView;
    public TextView countdownView;
    public int contentHeight;
    public int contentWidth;
    public int compactWidth;
    public boolean compact;

    public static void update(TextRenderer renderer, boolean compact) {
        renderer.compact = compact;
    }
}
