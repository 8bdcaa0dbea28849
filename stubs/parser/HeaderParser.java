// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), image header parser (SDK not served): members called by ads/DataHolder.kt
package parser;

public interface HeaderParser {
}
