// Stand-in for Coil memory cache internal, StrongMemoryCache (SDK not served): members called by ads/DataHolder.kt
package memory;

import java.util.HashMap;
import java.util.Map;

public class StrongMemoryCache {
    public final Map<MemoryKey, CachedValue> values = new HashMap<>();

    public CachedValue get(MemoryKey key) {
        return values.get(key);
    }
}
