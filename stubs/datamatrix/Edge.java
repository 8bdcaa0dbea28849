// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): one step of the minimal encoding graph; size is the codeword count of
// the path ending here (read by app/helpers/SharedHelpers.java).
package datamatrix;

public final class Edge {
    public final int size;

    public Edge(int size) {
        this.size = size;
    }
}
