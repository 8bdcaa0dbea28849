// Stand-in for Play Core split install internal, split file (SDK not served): members called by ads/DataHolder.kt
package splits;

public class SplitFile {
}
