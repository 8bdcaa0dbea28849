package hooks;

/** Marker type SharedHelpers is known by; nothing calls through it. */
public interface MemberHook {
}
