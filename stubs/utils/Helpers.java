// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), image header helpers and ExoPlayer assertions (SDK not served): members called by ads/DataHolder.kt
package utils;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType;
import java.nio.ByteBuffer;
import java.util.List;
import readers.ParserReader;

public final class Helpers {
    private Helpers() {
    }

    public static <T> T checkStateNotNull(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }

    public static int getOrientation(List<?> parsers, ParserReader reader) {
        return -1;
    }

    public static ImageType getType(List<?> parsers, ByteBuffer buffer) {
        return ImageType.UNKNOWN;
    }
}
