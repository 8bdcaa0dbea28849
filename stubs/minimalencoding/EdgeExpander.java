// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): extends the minimal encoding graph from one position. The graph search
// of the compact encoding is not part of this build.
package minimalencoding;

import datamatrix.Edge;
import datamatrix.MinimalInput;

public final class EdgeExpander {
    private EdgeExpander() {
    }

    public static void addEdges(MinimalInput input, Edge[][] edges, int from, Edge previous) {
        throw new UnsupportedOperationException("Compact Data Matrix encoding is not available in this build");
    }
}
