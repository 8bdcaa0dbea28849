// Stand-in for a ZXing Data Matrix encoder internal (package-private in the served zxing core, so not
// reachable from app code): one encodation mode, implemented by app/helpers/SharedHelpers.java (EDIFACT)
package datamatrix;

public interface ModeEncoder {
    void encodeEdifact(EncoderContext context);
}
