// Stand-in for an SDK-internal string helper (SDK not served): members called by ads/DataHolder.kt
package strings;

public final class Strings {
    private Strings() {
    }

    public static void requireValue(Object value) {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder startBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
