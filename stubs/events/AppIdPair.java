// Stand-in for an obfuscated SDK internal (Facebook SDK access token and app id pair; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package events;

public class AppIdPair {
    public String applicationId;
}
