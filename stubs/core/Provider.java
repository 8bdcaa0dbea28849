// Stand-in for an SDK-internal provider (SDK not served): members called by app/media/ImageHolder.kt
package core;

public class Provider extends imagecache.ImageCache {
    private static Provider current;

    public static synchronized Provider current() {
        if (current == null) {
            current = new Provider();
        }
        return current;
    }
}
