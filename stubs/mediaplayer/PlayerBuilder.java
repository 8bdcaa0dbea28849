// Stand-in for Teads SDK internal, bundled ExoPlayer builder (SDK not served): members called by android/support/v4/media/h_2.java
package mediaplayer;

import android.content.Context;

public class PlayerBuilder {
    public final Context context;
    public boolean built;

    public PlayerBuilder(Context context) {
        this.context = context;
    }
}
