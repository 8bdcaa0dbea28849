// Stand-in for an obfuscated SDK internal (Glide 4 GIF frame decoder; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package decoder;

import java.nio.ByteBuffer;

public class FrameDecoder {
    public ByteBuffer rawData;
}
