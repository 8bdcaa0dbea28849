// Stand-in for Play services measurement internal number helper (SDK not served): members called by app/session/SessionController.kt
package numbers;

public final class NumberConversions {
    private NumberConversions() {
    }

    public static int doubleToInt(double value) {
        return (int) value;
    }
}
