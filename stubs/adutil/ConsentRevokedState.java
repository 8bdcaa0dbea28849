// Stand-in for Mobile Ads SDK internal, external URL launcher (SDK not served): members called by app/media/ImageHolder.kt and app/connection2/MultiTask.java
package adutil;

import android.content.Context;

public class ConsentRevokedState {
    public static final ConsentRevokedState shared = new ConsentRevokedState();
    public static final OptInResetState state = new OptInResetState();

    public static void launch(Context context, String channel, String url) {
    }
}
