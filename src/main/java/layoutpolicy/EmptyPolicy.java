package layoutpolicy;

/** The policy that sets nothing. */
public final class EmptyPolicy implements Policy {
    public static final EmptyPolicy INSTANCE = new EmptyPolicy();

    private EmptyPolicy() {
    }
}
