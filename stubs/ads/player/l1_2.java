// Stand-in for an obfuscated SDK internal (a track source, shrunk into package ads.player; the library is not part of this build): members called by id/SdkLogger.java
package ads.player;

public class l1_2 {
}
