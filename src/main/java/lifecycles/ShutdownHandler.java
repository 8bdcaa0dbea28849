package lifecycles;

/** Something that can be shut down. */
public interface ShutdownHandler {
    void shutdown();
}
