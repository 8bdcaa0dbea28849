// Stand-in for ExoPlayer internal (bundled in an ads SDK), parsable byte array (SDK not served): members called by ads/DataHolder.kt
// and app/util2/AppHelpers.kt (big-endian reads)
package common;

public class ParsableByteArray {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public ParsableByteArray() {
    }

    public ParsableByteArray(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Resets the position to 0 and the limit to {@code limit}, growing the array when needed. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void skipBytes(int bytes) {
        position += bytes;
    }

    public int readInt() {
        return (data[position++] & 0xff) << 24 | (data[position++] & 0xff) << 16
                | (data[position++] & 0xff) << 8 | (data[position++] & 0xff);
    }

    public long readUnsignedInt() {
        return readInt() & 0xffffffffL;
    }

    /** Reads a 64-bit value that must not be negative. */
    public long readUnsignedLongToLong() {
        long value = (readUnsignedInt() << 32) | readUnsignedInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
