// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), byte array pool (SDK not served): members called by app/media/ImageHolder.kt
package pool;

public interface ByteArrayPool {
}
