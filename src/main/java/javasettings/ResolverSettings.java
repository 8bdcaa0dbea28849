package javasettings;

/** A resolver switch; SharedHelpers.RESOLVER_SETTINGS keeps it on. */
public interface ResolverSettings {
    boolean isEnabled();
}
