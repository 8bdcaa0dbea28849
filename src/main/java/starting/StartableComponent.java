package starting;

/** Marker type SharedHelpers is known by; nothing calls through it. */
public interface StartableComponent {
}
