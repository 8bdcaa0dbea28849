// Stand-in for tv.teads.sdk.utils.videoplayer.TeadsTextureView (Teads SDK, not served by the
// registry): the SDK's video surface. The app only uses it as a view type.
package tv.teads.sdk.utils.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TeadsTextureView extends TextureView {
    public TeadsTextureView(Context context) {
        super(context);
    }

    public TeadsTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
