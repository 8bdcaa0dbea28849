// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the Base 256 encodation mode listed by app/helpers/SharedHelpers.java;
// its encode loop is not part of this build.
package datamatrix;

public final class Base256ModeEncoder implements ModeEncoder {
    public final int kind;

    public Base256ModeEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encodeEdifact(EncoderContext context) {
        throw new UnsupportedOperationException("Base 256 encodation is not available in this build");
    }
}
