package barcode;

import barcode.common.BitMatrix;
import java.util.EnumMap;

public interface BarcodeWriter {
    /**
     * Hints are keyed by EncodeHintType, and the value type varies per key, hence the wildcard.
     */
    BitMatrix encode(String str, InsertionAdapter insertionAdapter, int width, int height, EnumMap<EncodeHintType, ?> enumMap);
}
