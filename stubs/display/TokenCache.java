// Stand-in for an obfuscated SDK internal (Facebook SDK access token cache; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package display;

public class TokenCache {
}
