// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): crypto type of content whose DRM is not supported, named by app/helpers/SharedHelpers.java
package drmsupport;

public final class UnsupportedCrypto {
}
