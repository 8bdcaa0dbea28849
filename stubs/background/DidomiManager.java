// Stand-in for an SDK-internal manager loaded in the background (SDK not served): members called by app/media/ImageHolder.kt
package background;

public class DidomiManager {
}
