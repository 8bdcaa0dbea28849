// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): holder of the format read from a sample stream, a parameter type in app/helpers/SharedHelpers.java
package playback;

public final class FormatHolder {
}
