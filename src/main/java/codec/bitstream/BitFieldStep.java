/*
 * A single node in the BitStep chain that writes one value in a fixed number of bits. BitCursor
 * creates these for mode switches, symbols and offsets and adds their widths to its bit count.
 */
package codec.bitstream;

import bitio.BitWriter;

/** A single fixed-width field written to the output bit stream. */
public final class BitFieldStep extends BitStep {
    public final short value;

    public final short width;

    public BitFieldStep(BitStep previous, int value, int width) {
        super(previous);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void write(BitWriter writer, byte[] bytes) {
        writer.writeBits(value, width);
    }

    @Override
    public final String toString() {
        // ORing in 1 << width adds a leading bit so leading zeros survive toBinaryString, and
        // substring(1) drops it again; value 3 with width 5 gives 100011 and prints 00011 inside
        // angle brackets.
        return "<" + Integer.toBinaryString(((1 << width) - 1 & value) | 1 << width).substring(1) + ">";
    }
}
