package app.helpers;

/** Supplies one boolean flag (SharedHelpers.FLAG_PROVIDER answers TRUE). */
public interface FlagProvider {
    Boolean getFlag();
}
