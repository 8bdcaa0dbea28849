// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), image header orientation reader (SDK not served): members called by app/media/ImageHolder.kt
package load;

public interface FavoriteDao {
    default int decodeStream(HeaderParser parser) throws java.io.IOException {
        return -1;
    }
}
