// Stand-in for ExoPlayer internal (bundled in an ads SDK), loadable parser (SDK not served): members called by app/media/ImageHolder.kt
package parsing;

import android.net.Uri;
import java.io.IOException;

public interface ExpandUtils {
    default Object loadFromUri(Uri uri, SourceInputStream stream) throws IOException {
        return null;
    }
}
