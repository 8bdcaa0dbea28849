// Stand-in for an obfuscated SDK internal (package l2, a listener; the library is not part of this build): members called by id/SdkLogger.java
package l2;

public interface e1_2 {
}
