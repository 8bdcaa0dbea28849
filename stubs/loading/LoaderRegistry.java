// Stand-in for an obfuscated SDK internal (Glide 4 model loader registry; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package loading;

public class LoaderRegistry {
    public Loader build(Class modelClass, Class dataClass) {
        return new Loader();
    }
}
