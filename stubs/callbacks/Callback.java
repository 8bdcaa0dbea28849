// Stand-in for an SDK-internal callback (SDK not served): members called by app/media/ImageHolder.kt
package callbacks;

public interface Callback {
}
