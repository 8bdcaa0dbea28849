/*
 * Static helpers that append base-900 values, one per char, to a StringBuilder, with separate
 * append methods for digit runs, raw byte runs, letter text and ECI markers. The byte and text
 * paths read an e_2 sequence: a position where e(i) is true is emitted through appendEci with c(i)
 * rather than as data. encodeText gathers sub-mode values in a scratch buffer, packs them in pairs
 * and returns the sub-mode it ends in. The reverse tables it reads are filled once by the static
 * initializer.
 */
package barcode2;

import com.google.zxing.WriterException;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import o9.e_2;

import app.dispatch.TextBuilder;

public abstract class HighLevelEncoder {
    public static final byte[] upperTable = {};
    public static final byte[] lowerTable = {};
    /**
     * 128-entry reverse maps indexed by character code; -1 marks a code that is absent from the
     * matching forward table.
     */
    public static final byte[] upperReverse = new byte[128];
    public static final byte[] lowerReverse = new byte[128];
    public static final Charset charset = StandardCharsets.ISO_8859_1;
    public static boolean isLowerOrSpace(char c) {
        if (c != ' ' && (c < 'a' || c > 'z')) {
            return false;
        }
        return true;
    }

    public static boolean isUpperOrSpace(char c) {
        if (c == ' ' || (c >= 'A' && c <= 'Z')) {
            return true;
        }
        return false;
    }

    /**
     * The form depends on the range. Values 0..899 give 927 and then the value. Other values below
     * 810900 give 926, then the quotient by 900 minus one, then the remainder; for example, 1000
     * gives 926, 0, 100. Values 810900..811799 take the 925 form with one value, and values from
     * 811800 up throw.
     */
    public static void appendEci(StringBuilder parent, int eciValue) throws WriterException {
        if (eciValue >= 0 && eciValue < 900) {
            parent.append((char) 927);
            parent.append((char) eciValue);
            return;
        }
        if (eciValue < 810900) {
            parent.append((char) 926);
            parent.append((char) ((eciValue / 900) - 1));
            parent.append((char) (eciValue % 900));
        } else {
            if (eciValue >= 811800) {
                throw new WriterException(TextBuilder.concat("ECI number not in valid range from 0..811799, but was ", eciValue));
            }
            parent.append((char) 925);
            parent.append((char) (810900 - eciValue));
        }
    }

    /**
     * Encodes length digits from startPos in chunks of at most 44, so 50 digits become chunks of
     * 44 and 6. Each chunk is turned into a BigInteger and its base-900 digits are written most
     * significant first. For example, the digits "05" become 105, which is a single value 105.
     */
    public static void appendNumeric(e_2 data, int startPos, int length, StringBuilder encoded) {
        StringBuilder group = new StringBuilder(length / 3 + 1);
        BigInteger nineHundred = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);
        int tailLen;
        for (int p = 0; p < length; p += tailLen) {
            group.setLength(0);
            tailLen = Math.min(44, length - p);
            int charsAt = startPos + p;
            // A leading "1" keeps leading zeros of the digit group
            String syntheticDigits = "1" + data.subSequence(charsAt, charsAt + tailLen);
            BigInteger idx = new BigInteger(syntheticDigits);
            do {
                group.append((char) idx.mod(nineHundred).intValue());
                idx = idx.divide(nineHundred);
            } while (!idx.equals(zero));
            for (int i = group.length() - 1; i >= 0; i--) {
                encoded.append(group.charAt(i));
            }
        }
    }

    /**
     * writeOffset is how many bytes to take from the start of bytes, and readOffset helps pick the
     * header: 1 and 0 give 913, a multiple of 6 gives 924 and any other count gives 901. For
     * example, 8 bytes give 901, then five values for the first six bytes, then two single-byte
     * values.
     */
    public static void appendByteCompaction(byte[] bytes, int writeOffset, int readOffset, StringBuilder dest) {
        if (writeOffset == 1 && readOffset == 0) {
            dest.append((char) 913);
        } else {
            dest.append((writeOffset % 6 == 0 ? (char) 924 : (char) 901));
        }
        int i;
        if (writeOffset >= 6) {
            char[] arrChar = new char[5];
            // Every 6 bytes are packed into 5 base-900 codewords
            for (i = 0; writeOffset - i >= 6; i += 6) {
                // Six bytes fill 48 bits big-endian. Because 900^5 is about 5.9e14, which is above
                // 2^48 (about 2.8e14), five base-900 digits always suffice.
                long t = 0;
                for (int k = 0; k < 6; k++) {
                    t = (t << 8) + (bytes[i + k] & 0xff);
                }
                for (int k = 0; k < 5; k++) {
                    arrChar[k] = (char) (t % 900L);
                    t /= 900L;
                }
                for (int k = 4; k >= 0; k--) {
                    dest.append(arrChar[k]);
                }
            }
        } else {
            i = 0;
        }
        // Bytes left after whole groups of six, or all of them when there are fewer than six, go
        // out one value each in 0..255.
        while (i < writeOffset) {
            dest.append((char) (bytes[i] & 0xff));
            i++;
        }
    }

    /**
     * Scans from startPos to startPos + writeOffset, clipped to the sequence length. Positions
     * where e is true go to appendEci, and each following run of other positions is copied as low
     * bytes and byte-compacted. Only a run that begins exactly at startPos uses startMode; later
     * runs pass 1. The scan returns once such a run is empty.
     */
    public static void appendByteSegments(int startPos, int writeOffset, int startMode, e_2 bytes, StringBuilder encoded) throws WriterException {
        e_2 bytes2 = bytes;
        int i = startPos;
        int iMin = Math.min(writeOffset + startPos, bytes.length());
        while (true) {
            StringBuilder byteCompaction = encoded;
            while (i < iMin && bytes2.e(i)) {
                appendEci(byteCompaction, bytes2.c(i));
                i++;
            }
            int start = i;
            while (i < iMin && !bytes2.e(i)) {
                i++;
            }
            int j = i - start;
            if (j <= 0) {
                return;
            }
            byte[] bArr = new byte[j];
            for (int k = start; k < i; k++) {
                bArr[k - start] = (byte) (bytes2.charAt(k) & 255);
            }
            appendByteCompaction(bArr, j, start == startPos ? startMode : 1, byteCompaction);
        }
    }

    /**
     * Encodes count positions from startPos. Sub-mode 0 takes A-Z and space, sub-mode 1 takes a-z
     * and space, and sub-modes 2 and 3 take codes found in upperReverse and lowerReverse. Changing
     * sub-mode appends one control value and continues without advancing idx, so the same
     * character is retried in the new sub-mode.
     */
    public static int encodeText(int startPos, int count, int submode, e_2 input, StringBuilder encoded) throws WriterException {
        StringBuilder tmp = new StringBuilder(count);
        int idx = 0;
        while (true) {
            int pos = startPos + idx;
            // Positions where e is true go straight into encoded, ahead of the text still waiting
            // in tmp, and they leave the sub-mode unchanged.
            if (input.e(pos)) {
                appendEci(encoded, input.c(pos));
                idx++;
                continue;
            }
            // Table lookups index 128-entry arrays with ch, so any character that reaches one must
            // have a code below 128.
            int ch = input.charAt(pos);
            byte[] lower = lowerReverse;
            byte[] upper = upperReverse;
            if (submode != 0) {
                if (submode != 1) {
                    if (submode != 2) {
                        // Sub-mode 3 keeps a code found in lowerReverse; any other character
                        // appends 29 and drops back to sub-mode 0, where it is retried.
                        byte value = lower[ch];
                        if (value == -1) {
                            tmp.append('\u001d');
                            submode = 0;
                            continue;
                        }
                        tmp.append((char) value);
                    } else {
                        // In sub-mode 2, letters or space leave through 28 to sub-mode 0 or
                        // through 27 to sub-mode 1. Otherwise, when the next position is ordinary
                        // and found in lowerReverse, 25 enters sub-mode 3; if not, 29 plus a
                        // lowerReverse code covers this one character.
                        byte value = upper[ch];
                        if (value != -1) {
                            tmp.append((char) value);
                        } else {
                            if (isUpperOrSpace((char) ch)) {
                                tmp.append('\u001c');
                                submode = 0;
                                continue;
                            }
                            if (isLowerOrSpace((char) ch)) {
                                tmp.append('\u001b');
                                submode = 1;
                                continue;
                            }
                            if (++pos < count && !input.e(pos) && lower[input.charAt(pos)] != -1) {
                                tmp.append('\u0019');
                                submode = 3;
                                continue;
                            }
                            tmp.append('\u001d');
                            tmp.append((char) lower[ch]);
                        }
                    }
                } else if (isLowerOrSpace((char) ch)) {
                    if (ch == 32) {
                        tmp.append('\u001a');
                    } else {
                        ch -= 97;
                        tmp.append((char) ch);
                    }
                } else if (isUpperOrSpace((char) ch)) {
                    // An upper-case letter in sub-mode 1 is sent as 27 plus its 0..25 index
                    // without leaving sub-mode 1.
                    tmp.append('\u001b');
                    ch -= 65;
                    tmp.append((char) ch);
                } else {
                    if (upper[ch] != -1) {
                        tmp.append('\u001c');
                        submode = 2;
                        continue;
                    }
                    tmp.append('\u001d');
                    tmp.append((char) lower[ch]);
                }
            } else if (isUpperOrSpace((char) ch)) {
                // In sub-mode 0, space maps to 26 and A-Z map to 0..25, so 'C' gives 2.
                if (ch == 32) {
                    tmp.append('\u001a');
                } else {
                    ch -= 65;
                    tmp.append((char) ch);
                }
            } else {
                if (isLowerOrSpace((char) ch)) {
                    tmp.append('\u001b');
                    submode = 1;
                    continue;
                }
                if (upper[ch] != -1) {
                    tmp.append('\u001c');
                    submode = 2;
                    continue;
                }
                tmp.append('\u001d');
                tmp.append((char) lower[ch]);
            }
            // For example, the values 7, 4, 11 give 7*30+4 = 214, and the odd 11 is padded to
            // 11*30+29 = 359.
            if (++idx >= count) {
                // Pairs of sub-mode values are combined into one codeword
                int length = tmp.length();
                char h = '\0';
                for (int k = 0; k < length; k++) {
                    if (k % 2 != 0) {
                        h = (char) (tmp.charAt(k) + h * 30);
                        encoded.append(h);
                    } else {
                        h = tmp.charAt(k);
                    }
                }
                if (length % 2 != 0) {
                    encoded.append((char) (h * 30 + 29));
                }
                return submode;
            }
        }
    }

    static {
        // Each entry starts at -1. A positive byte b at index n of the forward table then stores n
        // at position b, so a repeated b keeps the last index.
        Arrays.fill(upperReverse, (byte) -1);
        int n = 0;
        while (true) {
            byte[] arrb = upperTable;
            if (n >= arrb.length) break;
            byte b = arrb[n];
            if (b > 0) {
                upperReverse[b] = (byte) n;
            }
            ++n;
        }
        Arrays.fill(lowerReverse, (byte) -1);
        for (int i = 0; i < lowerTable.length; ++i) {
            byte b = lowerTable[i];
            if (b <= 0) continue;
            lowerReverse[b] = (byte) i;
        }
    }
}
