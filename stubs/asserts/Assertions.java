// Stand-in for ExoPlayer internal (second bundled copy), assertions (SDK not served): members called by ads/DataHolder.kt
package asserts;

public final class Assertions {
    private Assertions() {
    }

    public static <T> T checkStateNotNull(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }
}
