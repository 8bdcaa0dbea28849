// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the input of the minimal (DATA_MATRIX_COMPACT) encoding in
// app/helpers/SharedHelpers.java: the message characters and the encoding options.
package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;

public final class MinimalInput {
    public final Object characters;
    public final Charset charset;
    public final int fnc1;
    public final SymbolShapeHint shape;
    public final int macroId;

    public MinimalInput(String text, Charset charset, int fnc1, SymbolShapeHint shape, int macroId) {
        int[] chars = new int[text.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = text.charAt(i);
        }
        this.characters = chars;
        this.charset = charset;
        this.fnc1 = fnc1;
        this.shape = shape;
        this.macroId = macroId;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int c : (int[]) characters) {
            result.append((char) c);
        }
        return result.toString();
    }
}
