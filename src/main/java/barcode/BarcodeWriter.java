/*
 * Declares one operation that encodes a string into a ZXing BitMatrix of a given format and size,
 * with optional hints.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import java.util.EnumMap;

public interface BarcodeWriter {
    BitMatrix encode(String str, BarcodeFormat format, int width, int height, EnumMap<EncodeHintType, ?> enumMap);
}
