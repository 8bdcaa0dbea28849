// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), bit reader (SDK not served): members called by app/session/SessionController.kt
package bits;

public class BitReader {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;

    public BitReader(byte[] data, int variant) {
        this.data = data;
    }

    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position % 8;
    }

    public void skipBits(int count) {
        setPosition(byteOffset * 8 + bitOffset + count);
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = (data[byteOffset] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            skipBits(1);
        }
        return value;
    }
}
