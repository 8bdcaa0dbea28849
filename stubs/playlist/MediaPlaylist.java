// Stand-in for ExoPlayer internal (bundled in an ads SDK), HLS media playlist (SDK not served): members called by app/media/ImageHolder.kt
package playlist;

public class MediaPlaylist {
}
