package releasing;

/** A resource that is released when done. */
public interface ReleasableResource {
    void release();
}
