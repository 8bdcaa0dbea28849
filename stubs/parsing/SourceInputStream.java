// Stand-in for ExoPlayer internal (bundled in an ads SDK), loadable input stream (SDK not served): members called by app/media/ImageHolder.kt
package parsing;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
