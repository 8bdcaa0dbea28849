// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the codewords of the best path of the minimal encoding. The compact
// encoding is not part of this build (EdgeExpander fails before this is reached).
package minimalresult;

import datamatrix.Edge;

public final class EncodedResult {
    public final Object bytes;

    public EncodedResult(Edge solution) {
        throw new UnsupportedOperationException("Compact Data Matrix encoding is not available in this build");
    }
}
