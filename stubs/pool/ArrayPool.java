// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), array pool (SDK not served): members called by ads/DataHolder.kt
package pool;

public interface ArrayPool {
}
