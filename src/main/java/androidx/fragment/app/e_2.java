package androidx.fragment.app;

/**
 * The app's own helpers for generated equals/hashCode/toString code (the shrunk build moved them
 * into this package).
 */
public final class e_2 {
    private e_2() {
    }

    /** One step of a hash: (hash + the string's hash code) times the multiplier. */
    public static int h(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** One step of a hash: (hash + the list's hash code) times the multiplier. */
    public static int i(java.util.List<?> value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends the four strings in order. */
    public static void A(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
