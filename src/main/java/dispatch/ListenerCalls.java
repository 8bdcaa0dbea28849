package dispatch;

/**
 * Listener hook of the shrunk build. No listener type of {@link MainThreadDispatcher} survived the
 * shrinking, so there is nothing to call on the listener here; the dispatcher fails right after.
 */
public final class ListenerCalls {
    private ListenerCalls() {
    }

    public static void notifyListener(Object listener) {
    }
}
