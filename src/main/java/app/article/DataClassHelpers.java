package app.article;

/**
 * The app's own helpers for generated equals/hashCode/toString code.
 */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /** One step of a hash: (hash + the string's hash code) times the multiplier. */
    public static int stringHashStep(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** One step of a hash: (hash + the list's hash code) times the multiplier. */
    public static int listHashStep(java.util.List<?> value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends the four strings in order. */
    public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
