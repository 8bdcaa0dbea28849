// Stand-in for an obfuscated SDK internal (Facebook SDK logging behaviors; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package display;

public final class UpdateFavoritesUseCase {
    public static final Object APP_EVENTS = new Object();
}
