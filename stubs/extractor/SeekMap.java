// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): seek map, a parameter type in
// app/helpers/SharedHelpers.java
package extractor;

public interface SeekMap {
}
