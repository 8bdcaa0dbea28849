// Stand-in for an obfuscated SDK internal (Glide 4 stream converter; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package encoding;

public class StreamConverter {
    public StreamConverter(Object owner, int kind) {
    }
}
