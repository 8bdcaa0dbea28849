// Stand-in for an obfuscated SDK internal (network settings; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package network;

public class NetworkConfig {
}
