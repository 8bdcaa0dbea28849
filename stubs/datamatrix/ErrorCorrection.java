// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): ECC 200 error correction of one block, computed with the public
// Reed-Solomon encoder over the Data Matrix field. Used by app/helpers/SharedHelpers.java.
package datamatrix;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

public final class ErrorCorrection {
    /** The error codeword counts ECC 200 uses. */
    public static final int[] FACTOR_SETS = {5, 7, 10, 11, 12, 14, 18, 20, 24, 28, 36, 42, 48, 56, 62, 68};

    private ErrorCorrection() {
    }

    /** Returns the numErrorCodewords error correction codewords of data. */
    public static String createBlock(CharSequence data, int numErrorCodewords) {
        int[] block = new int[data.length() + numErrorCodewords];
        for (int i = 0; i < data.length(); i++) {
            block[i] = data.charAt(i);
        }
        new ReedSolomonEncoder(GenericGF.DATA_MATRIX_FIELD_256).encode(block, numErrorCodewords);
        StringBuilder result = new StringBuilder(numErrorCodewords);
        for (int i = data.length(); i < block.length; i++) {
            result.append((char) block[i]);
        }
        return result.toString();
    }
}
