// Stand-in for an obfuscated SDK internal (Glide 4 model loader; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package loading;

public class Loader {
}
