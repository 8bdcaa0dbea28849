// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), drawable resource (its FQN com.bumptech.glide.load.resource.drawable.DrawableResource is taken by Glide 3.8.0) (SDK not served): members called by app/media/ImageHolder.kt
package glide4;

import android.graphics.drawable.Drawable;

public class DrawableResource {
    public final Drawable drawable;
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    public Drawable get() {
        return drawable;
    }
}
