// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), image header reader (SDK not served): members called by ads/DataHolder.kt
package readers;

public class ParserReader {
    public final int kind;
    public final Object source;
    public final Object pool;

    public ParserReader(int kind, Object source, Object pool) {
        this.kind = kind;
        this.source = source;
        this.pool = pool;
    }
}
