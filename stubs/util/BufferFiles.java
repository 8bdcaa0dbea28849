// Stand-in for an obfuscated SDK internal (Glide 4 byte buffer file writer; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferFiles {
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer view = buffer.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
