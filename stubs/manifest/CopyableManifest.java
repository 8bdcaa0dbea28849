// Stand-in for ExoPlayer internal (bundled in an ads SDK), HLS playlist (filterable manifest) (SDK not served): members called by app/media/ImageHolder.kt
package manifest;

import java.util.List;

public class CopyableManifest {
    public Object copy(List<?> streamKeys) {
        return this;
    }
}
