// Stand-in for ExoPlayer internal (bundled in an ads SDK), HLS playlist parser factory (SDK not served): members called by app/media/ImageHolder.kt
package playlist;

import parsing.ExpandUtils;

public interface ParserFactory {
    default ExpandUtils createCopy() {
        return null;
    }

    default ExpandUtils createDecoder(MultivariantPlaylist playlist, MediaPlaylist previous) {
        return null;
    }
}
