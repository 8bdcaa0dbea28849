package glide.target;

import android.widget.ImageView;

/**
 * Image view target that decides by resourceType how a loaded resource is set on the view.
 */
public final class ImageTypeTarget extends ImageViewTarget {
    // 0 shows the resource as a Bitmap, any other value as a Drawable
    public final int resourceType;

    public ImageTypeTarget(ImageView imageView, int resourceType) {
        super(imageView);
        this.resourceType = resourceType;
    }
}
