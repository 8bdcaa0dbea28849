// Stand-in for Coil memory cache internal, key (SDK not served): members called by ads/DataHolder.kt
package memory;

public class MemoryKey {
}
