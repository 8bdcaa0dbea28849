package imagepolicy;

/** Handles one image request. */
public interface Handler {
}
