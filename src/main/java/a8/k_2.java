package a8;

/**
 * Listener hook of the shrunk build. No listener type of dispatch.MainThreadDispatcher survived the
 * shrinking, so there is nothing to call on the listener here; the dispatcher fails right after.
 */
public final class k_2 {
    private k_2() {
    }

    public static void y(Object listener) {
    }
}
