// Stand-in for an obfuscated SDK internal (package nj, a listener; the library is not part of this build): members called by id/SdkLogger.java
package nj;

public interface k1_2 {
}
