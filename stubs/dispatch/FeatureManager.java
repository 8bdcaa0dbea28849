// Stand-in for an obfuscated SDK internal (Facebook SDK feature switches; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package dispatch;

public final class FeatureManager {
    /** No feature of that SDK is on here. */
    public static boolean isEnabled(Object feature) {
        return false;
    }
}
