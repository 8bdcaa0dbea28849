// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), parsable byte array (SDK not served): members called by app/session/SessionController.kt
package mediaio;

public class ByteCursor {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(int length) {
        if (data.length < length) {
            data = new byte[length];
        }
        resetWith(length, data);
    }

    public void resetWith(int length, byte[] bytes) {
        data = bytes;
        limit = length;
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public void readBytes(int offset, int length, byte[] target) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
