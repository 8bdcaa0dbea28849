// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): DRM session event dispatcher, a parameter type in app/helpers/SharedHelpers.java
package drmsupport;

public interface SessionEvents {
}
