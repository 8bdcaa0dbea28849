package barcode2;

import o9.e_2;

/**
 * Wraps a String as an e_2 in which c always returns -1 and e always returns false, so no position
 * takes the encoder's appendEci path.
 */
public final class StringSequence implements e_2 {
    public final String bytes;

    public StringSequence(String str) {
        this.bytes = str;
    }

    @Override
    public final int c(int i) {
        return -1;
    }

    @Override
    public final char charAt(int i) {
        return this.bytes.charAt(i);
    }

    @Override
    public final boolean e(int i) {
        return false;
    }

    @Override
    public final int length() {
        return this.bytes.length();
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        return this.bytes.subSequence(i, i2);
    }

    @Override
    public final String toString() {
        return this.bytes;
    }
}
