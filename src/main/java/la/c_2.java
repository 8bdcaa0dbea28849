package la;

/**
 * Shared statics of the shrunk build (R8 merged several helpers into this class). Only the cached main
 * thread is here so far; other members are added by the areas that use them.
 */
public final class c_2 {
    /** The main thread, looked up once by dispatch.MainThreadDispatcher. */
    public static Thread a;

    /** The text form of a value, "null" for null (app.article.SmartAdNativeViewItem's key). */
    public static String X(Object value) {
        return String.valueOf(value);
    }

    private c_2() {
    }
}
