/*
 * Backing map for a PairCache that caps its size at the owner's maxSize. The default constructor
 * keeps insertion order, so the first inserted entry is the one dropped.
 */
package ads3;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PairLruMap extends LinkedHashMap {
    public final PairCache owner;

    public PairLruMap(PairCache pairCache) {
        super();
        this.owner = pairCache;
    }

    // Entries dropped once the owner's size limit is passed are recorded in the owner's list.
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        PairCache pairCache = this.owner;
        // With maxSize 2, the third put makes size 3, records the eldest key and its pair's second
        // value, and returns true.
        synchronized (pairCache) {
            boolean z = false;
            if (size() <= pairCache.maxSize) {
                return false;
            }
            pairCache.evictedEntries.add(new Pair<>((String) entry.getKey(), (String) ((Pair) entry.getValue()).second));
            if (size() > pairCache.maxSize) {
                z = true;
            }
            return z;
        }
    }
}
