package layoutpolicy;

/** A policy made by a PolicyFactory. */
public interface Policy {
}
