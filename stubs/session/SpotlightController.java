// Stand-in for an obfuscated SDK internal (service client base; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package session;

public abstract class SpotlightController {
    public abstract void connect();
}
