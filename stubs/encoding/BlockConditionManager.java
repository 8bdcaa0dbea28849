// Stand-in for an obfuscated SDK internal (Glide 4 options; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package encoding;

public class BlockConditionManager {
}
