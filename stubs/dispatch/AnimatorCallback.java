// Stand-in for an obfuscated SDK internal (Facebook SDK feature ids; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package dispatch;

public final class AnimatorCallback {
    public static final Object OnDevicePostInstallEventProcessing = new Object();
}
