package targets;

/** The target type given to the SharedHelpers(UUID, Target) constructor; no member is used. */
public interface Target {
}
