// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the module grid the codewords are placed into. The placement walk is in
// app/helpers/SharedHelpers.java; this keeps the grid (-1 = not set yet) and places one module or one
// 8-module "utah" shape.
package placing;

import java.util.Arrays;

public final class CodewordPlacement {
    public final CharSequence codewords;
    public final int columns;
    public final int rows;
    public final Object bits;

    public CodewordPlacement(CharSequence codewords, int columns, int rows) {
        this.codewords = codewords;
        this.columns = columns;
        this.rows = rows;
        byte[] grid = new byte[columns * rows];
        Arrays.fill(grid, (byte) -1);
        this.bits = grid;
    }

    /** Sets the module for bit (1 = most significant) of codeword pos, wrapping negative positions. */
    public void placeModule(int row, int col, int pos, int bit) {
        if (row < 0) {
            row += rows;
            col += 4 - ((rows + 4) % 8);
        }
        if (col < 0) {
            col += columns;
            row += 4 - ((columns + 4) % 8);
        }
        int value = codewords.charAt(pos) & (1 << (8 - bit));
        ((byte[]) bits)[row * columns + col] = (byte) (value != 0 ? 1 : 0);
    }

    /** Places the 8 bits of codeword pos in the standard shape whose bottom-right module is (row, col). */
    public void placeUtah(int row, int col, int pos) {
        placeModule(row - 2, col - 2, pos, 1);
        placeModule(row - 2, col - 1, pos, 2);
        placeModule(row - 1, col - 2, pos, 3);
        placeModule(row - 1, col - 1, pos, 4);
        placeModule(row - 1, col, pos, 5);
        placeModule(row, col - 2, pos, 6);
        placeModule(row, col - 1, pos, 7);
        placeModule(row, col, pos, 8);
    }
}
