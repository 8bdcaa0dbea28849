package support;

/**
 * Takes a value the shrunk code reads but never uses (a map lookup, a cast argument), so the read is
 * kept where the original code had it.
 */
public final class Values {
    private Values() {
    }

    public static void consume(Object value) {
    }
}
