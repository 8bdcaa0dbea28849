/*
 * A node in the BitStep chain that copies input bytes start through start + count − 1 into the bit
 * stream, 8 bits each, after the length headers whose total BitCursor.codeSize charges.
 * BitCursor.closeRun creates it once a run is finished.
 */
package codec.bitstream;

import bitio.BitWriter;

public final class ByteRangeStep extends BitStep {
    public final int start;

    public final int count;

    public ByteRangeStep(BitStep previous, int start, int count) {
        super(previous);
        this.start = start;
        this.count = count;
    }

    @Override
    public final void write(BitWriter writer, byte[] bytes) {
        int emitted = 0;
        while (emitted < count) {
            // Length header before the first byte, and again before byte 31 when the run fits in two 5-bit headers
            if (emitted == 0 || (emitted == 31 && count <= 62)) {
                writer.writeBits(31, 5);
                if (count > 62) {
                    // A run over 62 bytes gets a single header: the 5-bit value 31 and then count
                    // − 31 in 16 bits, so 100 bytes writes 69.
                    writer.writeBits(count - 31, 16);
                } else if (emitted == 0) {
                    // A run of up to 62 bytes puts min(count, 31) in the first header; 40 bytes
                    // writes 31 here.
                    writer.writeBits(Math.min(count, 31), 5);
                } else {
                    // The second header, written before byte 31, holds the remainder, which is 40
                    // − 31 = 9 in that example.
                    writer.writeBits(count - 31, 5);
                }
            }
            writer.writeBits(bytes[start + emitted], 8);
            emitted++;
        }
    }

    @Override
    public final String toString() {
        // Shows the inclusive index range; start 7 with count 3 gives 7::9.
        return "<" + start + "::" + (start + count - 1) + ">";
    }
}
