// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): pre-acquired DRM session reference, EMPTY read by app/helpers/SharedHelpers.java
package drmsupport;

public interface SessionReference {
    SessionReference EMPTY = new SessionReference() {
    };
}
