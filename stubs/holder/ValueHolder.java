// Stand-in for an SDK-internal marker interface (SDK not served): members called by ads/DataHolder.kt
package holder;

public interface ValueHolder {
}
