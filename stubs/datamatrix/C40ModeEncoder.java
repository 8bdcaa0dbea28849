// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the C40 encodation mode. encodeChar and writeBuffer (called directly by
// app/helpers/SharedHelpers.java for the FORCE_C40 hint) pack characters three to two codewords; the
// mode's own encode loop is not part of this build.
package datamatrix;

public class C40ModeEncoder implements ModeEncoder {
    public final int kind;

    public C40ModeEncoder(int kind) {
        this.kind = kind;
    }

    /** Appends the C40 values of c to sb and returns how many were appended. */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append('\u0000');
            sb.append(c);
            return 2;
        }
        if (c <= '/') {
            sb.append('\u0001');
            sb.append((char) (c - 33));
            return 2;
        }
        if (c <= '@') {
            sb.append('\u0001');
            sb.append((char) (c - 58 + 15));
            return 2;
        }
        if (c <= '_') {
            sb.append('\u0001');
            sb.append((char) (c - 91 + 22));
            return 2;
        }
        if (c <= 127) {
            sb.append('\u0002');
            sb.append((char) (c - 96));
            return 2;
        }
        sb.append("\u0001\u001e");
        return 2 + encodeChar((char) (c - 128), sb);
    }

    /** Writes the complete triplets of buffer as codeword pairs and removes them from buffer. */
    public void writeBuffer(EncoderContext context, StringBuilder buffer) {
        int complete = buffer.length() / 3 * 3;
        for (int i = 0; i < complete; i += 3) {
            int value = 1600 * buffer.charAt(i) + 40 * buffer.charAt(i + 1) + buffer.charAt(i + 2) + 1;
            context.writeCodeword((char) (value / 256));
            context.writeCodeword((char) (value % 256));
        }
        buffer.delete(0, complete);
    }

    @Override
    public void encodeEdifact(EncoderContext context) {
        throw new UnsupportedOperationException("C40/Text/X12 encodation is not available in this build");
    }
}
