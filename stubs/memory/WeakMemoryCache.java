// Stand-in for Coil memory cache internal, WeakMemoryCache (SDK not served): members called by ads/DataHolder.kt
package memory;

import java.util.HashMap;
import java.util.Map;

public class WeakMemoryCache {
    public final Map<MemoryKey, CachedValue> values = new HashMap<>();

    public CachedValue get(MemoryKey key) {
        return values.get(key);
    }
}
