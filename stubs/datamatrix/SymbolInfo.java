// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the symbol size chosen for a number of data codewords, read by
// app/helpers/SharedHelpers.java. Built on the public com.google.zxing.datamatrix.encoder.SymbolInfo.
package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public final class SymbolInfo {
    public final int dataCapacity;
    public final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    public final int rsBlockError;
    private final com.google.zxing.datamatrix.encoder.SymbolInfo symbol;
    private final int horizontalRegions;
    private final int verticalRegions;

    private SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo symbol) {
        this.symbol = symbol;
        dataCapacity = symbol.getDataCapacity();
        errorCodewords = symbol.getErrorCodewords();
        // Each data region is framed by a 2-module finder/timing border.
        horizontalRegions = (symbol.getSymbolWidth() - symbol.getSymbolDataWidth()) / 2;
        verticalRegions = (symbol.getSymbolHeight() - symbol.getSymbolDataHeight()) / 2;
        matrixWidth = symbol.getSymbolDataWidth() / horizontalRegions;
        matrixHeight = symbol.getSymbolDataHeight() / verticalRegions;
        rsBlockError = symbol.getErrorLengthForInterleavedBlock(1);
    }

    /** The smallest symbol holding dataCodewords codewords; fails when none is large enough. */
    public static SymbolInfo lookup(int dataCodewords, SymbolShapeHint shape) {
        return new SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(dataCodewords, shape));
    }

    public int getBlockCount() {
        return symbol.getInterleavedBlockCount();
    }

    public int getDataLengthForBlock(int index) {
        return symbol.getDataLengthForInterleavedBlock(index);
    }

    public int getHorizontalRegions() {
        return horizontalRegions;
    }

    public int getVerticalRegions() {
        return verticalRegions;
    }
}
