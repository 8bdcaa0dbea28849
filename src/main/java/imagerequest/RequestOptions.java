package imagerequest;

/** Options of an image request. */
public interface RequestOptions {
}
