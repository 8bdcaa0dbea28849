// Stand-in for Play services internal precondition checks (SDK not served): members called by app/session/SessionController.kt
package checks;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
