// Stand-in for an obfuscated SDK internal (package g8, an encoder; the library is not part of this build): members called by id/SdkLogger.java
package g8;

public class h_2 {
}
