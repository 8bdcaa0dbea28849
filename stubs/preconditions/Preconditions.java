// Stand-in for an SDK-internal precondition helper (SDK not served): members called by ads/DataHolder.kt
package preconditions;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
