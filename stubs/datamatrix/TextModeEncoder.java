// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the Text (kind 0) and X12 (kind 1) encodation modes listed by
// app/helpers/SharedHelpers.java; their encode loop is not part of this build.
package datamatrix;

public final class TextModeEncoder extends C40ModeEncoder {
    public TextModeEncoder(int kind) {
        super(kind);
    }
}
