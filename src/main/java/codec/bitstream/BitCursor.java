/*
 * Immutable cursor for costing bit encodings: each method returns a new BitCursor that extends a
 * linked chain of BitStep nodes, and bits counts the cost of that chain plus any open byte run.
 * advance adds one input byte to the open run, closeRun turns the run into a ByteRangeStep, and
 * appendBits and appendOffset emit fixed-width fields, switching mode through BitTables when
 * needed. canFollow compares two cursors so a worse one can be dropped. The costs charged here
 * match the widths the steps later write.
 */
package codec.bitstream;

/** Encoder state: the chain of emitted steps, the current mode, the pending byte run and the total bit cost. */
public final class BitCursor {
    /**
     * EMPTY starts at the ROOT step in mode 0, with no open run and zero cost.
     */
    public static final BitCursor EMPTY = new BitCursor(BitStep.ROOT, 0, 0, 0);

    public final int bits;

    public final int bytes;

    public final BitStep step;

    public final int mode;

    /** Bits taken by the length header of the pending byte run. */
    public final int codeSize;

    public BitCursor(BitStep step, int mode, int bytes, int bits) {
        this.step = step;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
        // 10, 20 and 21 match the header bits ByteRangeStep writes for runs of 1 to 31, 32 to 62
        // and more than 62 bytes: one 5+5 header, two of them, or 5 bits plus a 16-bit count.
        this.codeSize = bytes > 62 ? 21 : bytes > 31 ? 20 : bytes > 0 ? 10 : 0;
    }

    public final BitCursor advance(int offset) {
        BitStep stage = step;
        int stageMode = mode;
        int stageBits = bits;
        // In modes 2 and 4 the cursor first emits the entry in column 0 of switchEntries and
        // continues in mode 0. Each packed entry holds the code in its low 16 bits and the width
        // in the high bits.
        if (stageMode == 4 || stageMode == 2) {
            int switchBits = (BitTables.switchEntries[stageMode])[0];
            stage = new BitFieldStep(stage, 0xffff & switchBits, switchBits >> 16);
            stageBits += switchBits >> 16;
            stageMode = 0;
        }
        int length = bytes;
        // One more byte costs 8 plus the growth in header size: 18 for the first byte (10 + 8), 18
        // for the 32nd (20 − 10 + 8), 9 for the 63rd (21 − 20 + 8), and 8 otherwise.
        stageBits += (length == 0 || length == 31) ? 18 : (length == 62 ? 9 : 8);
        BitCursor next = new BitCursor(stage, stageMode, length + 1, stageBits);
        // A run that reaches 2078 bytes is closed at once with offset + 1 as its end, covering
        // offset − 2077 through offset, so the next advance starts a fresh run.
        return next.bytes == 2078 ? next.closeRun(offset + 1) : next;
    }

    public final BitCursor closeRun(int offset) {
        // With no open run no step is added, so closing twice changes nothing.
        if (bytes == 0) {
            return this;
        }
        // offset is one past the run's last byte: offset 10 with 3 bytes records bytes 7 to 9.
        // bits stays the same because advance already charged for the run.
        return new BitCursor(new ByteRangeStep(step, offset - bytes, bytes), mode, 0, bits);
    }

    public final boolean canFollow(BitCursor other) {
        // This cursor wins if it still costs no more than other after paying to switch into
        // other's mode and for any byte-run header difference. Ties count as a win, so either of
        // two equal cursors can drop the other.
        int total = bits + ((BitTables.switchEntries[mode])[other.mode] >> 16);
        if (bytes < other.bytes) {
            // For example, 5 open bytes against other's 40 adds 20 − 10 = 10 bits.
            total += other.codeSize - codeSize;
        } else if (bytes > other.bytes && other.bytes > 0) {
            total += 10;
        }
        return total <= other.bits;
    }

    public final BitCursor appendBits(int targetMode, int symbol) {
        BitStep stage = step;
        int stageBits = bits;
        if (targetMode != mode) {
            int switchBits = (BitTables.switchEntries[mode])[targetMode];
            int switchLen = switchBits >> 16;
            stage = new BitFieldStep(stage, 0xffff & switchBits, switchLen);
            stageBits += switchLen;
        }
        // Symbols take 4 bits when the target mode is 2 and 5 bits otherwise.
        int length = targetMode == 2 ? 4 : 5;
        BitFieldStep nextSymbol = new BitFieldStep(stage, symbol, length);
        // The returned cursor has no open run, so a run still open here must be closed with
        // closeRun first or its bytes are missing from the chain.
        return new BitCursor(nextSymbol, targetMode, 0, stageBits + length);
    }

    public final BitCursor appendOffset(int targetMode, int offset) {
        // The prefix width follows the current mode, not the target, and the cursor stays in its
        // current mode after the 5-bit value.
        int length = mode == 2 ? 4 : 5;
        int prefix = (BitTables.literalPrefixes[mode])[targetMode];
        BitFieldStep mode2 = new BitFieldStep(step, prefix, length);
        BitFieldStep backRef = new BitFieldStep(mode2, offset, 5);
        return new BitCursor(backRef, mode, 0, bits + length + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", BitTables.modeNames[mode], Integer.valueOf(bits), Integer.valueOf(bytes));
    }
}
