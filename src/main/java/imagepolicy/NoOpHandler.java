package imagepolicy;

/** The handler that does nothing. */
public final class NoOpHandler implements Handler {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    private NoOpHandler() {
    }
}
