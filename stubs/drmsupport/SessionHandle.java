// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): DRM session, returned by app/helpers/SharedHelpers.java
package drmsupport;

public interface SessionHandle {
}
