// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), decode/encode options (SDK not served): members called by app/media/ImageHolder.kt
package load;

public class BlockConditionManager {
}
