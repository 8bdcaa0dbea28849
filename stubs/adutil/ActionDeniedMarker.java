// Stand-in for Mobile Ads SDK internal, settable future (SDK not served): members called by app/media/ImageHolder.kt
package adutil;

public class ActionDeniedMarker {
    public Object value;
    public boolean resolved;

    public boolean resolve(Object value) {
        if (resolved) {
            return false;
        }
        this.value = value;
        resolved = true;
        return true;
    }
}
