package dispatch;

/**
 * Shared static of the dispatcher: the cached main thread.
 */
public final class MainThreadHolder {
    /** The main thread, looked up once by dispatch.MainThreadDispatcher. */
    public static Thread mainThread;

    private MainThreadHolder() {
    }
}
