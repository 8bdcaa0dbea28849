// Stand-in for an obfuscated SDK internal (Glide 4 delegating model loader; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package loading;

public class DelegatingLoader extends Loader {
    public final Loader inner;

    public DelegatingLoader(Loader inner) {
        this.inner = inner;
    }
}
