// Stand-in for an obfuscated SDK internal (Glide 4 bytes model loader; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package loading;

public class BytesLoader extends Loader {
    public BytesLoader(Object converter, int kind) {
    }
}
