package app.dispatch;

/**
 * Shared string helpers used by the generated toString() methods: each appends the last value and
 * the closing text to a builder the caller has filled, and returns the finished string. A few
 * one-argument helpers check a value before the caller goes on.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static String build(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String describe(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String describeInt(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendInt(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntEnd(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendString(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendEnd(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendWithSuffix(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendValue(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTail(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendBooleanWithSuffix(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendBooleanAndBuild(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendClosing(StringBuilder sb, String value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    /** Starts a builder with the three parts in order. */
    public static StringBuilder startWith(String prefix, String value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Throws a NullPointerException when the value is null. */
    public static void requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws a NullPointerException when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Cast check for a type the app never creates: only null passes, any other value throws a
     * ClassCastException.
     */
    public static void check(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /** Same cast check as {@link #check(Object)}. */
    public static void consume(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /** Same cast check as {@link #check(Object)}. */
    public static void append(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
