// Stand-in for an obfuscated SDK internal (Glide 4 resource; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package resources;

public class ExpandUtils {
    public Object value;

    public Object get() {
        return value;
    }
}
