// Stand-in for Smart AdServer SDK internal, image cache (SDK not served): members called by android/support/v4/media/h_2.java and app/media/ImageHolder.kt (core.Provider)
package imagecache;

public class ImageCache {
}
