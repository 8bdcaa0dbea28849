// Stand-in for an obfuscated SDK internal (Glide 4 disk cache writer; the library is not part of this build): members called by id/AppHelper.java
package d0;

public class k_2 {
}
