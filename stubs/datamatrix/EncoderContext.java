// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the state of the high-level encoding of one message, as
// app/helpers/SharedHelpers.java and the mode encoders read and change it.
package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public final class EncoderContext {
    public final String message;
    public final StringBuilder codewords;
    public SymbolShapeHint shapeHint = SymbolShapeHint.FORCE_NONE;
    public SymbolInfo symbolInfo;
    public int pos;
    /** The mode to switch to (index into the encoders), or -1 to stay. */
    public int newEncoding = -1;
    public int skipAtEnd;

    public EncoderContext(String message) {
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public void writeCodewords(String codewords) {
        this.codewords.append(codewords);
    }

    public boolean hasMoreCharacters() {
        return pos < getTotalMessageCharCount();
    }

    public int getRemainingCharacters() {
        return getTotalMessageCharCount() - pos;
    }

    private int getTotalMessageCharCount() {
        return message.length() - skipAtEnd;
    }

    /** Picks a symbol large enough for len codewords, keeping the current one if it already fits. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(len, shapeHint);
        }
    }
}
