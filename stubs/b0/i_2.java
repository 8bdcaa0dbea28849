// Stand-in for an obfuscated SDK internal (Glide 4 cache key; the library is not part of this build): members called by id/AppHelper.java
package b0;

public class i_2 {
}
