// Stand-in for an SDK-internal entry owner (SDK not served): members called by ads/DataHolder.kt
package entries;

public class EntryOwner {
}
