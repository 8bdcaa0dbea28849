// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), lifecycle/resource listener (SDK not served): members called by ads/DataHolder.kt
package listeners;

public interface ResourceListener {
}
