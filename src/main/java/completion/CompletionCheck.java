package completion;

/** Marker type SharedHelpers is known by; nothing calls through it. */
public interface CompletionCheck {
}
