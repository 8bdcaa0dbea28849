package imagerequest;

/** Target size of an image request. */
public interface RequestSize {
}
