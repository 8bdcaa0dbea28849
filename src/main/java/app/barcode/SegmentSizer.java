/*
 * Builds a chain of sized segments in which each node adds its own cost to the previous node's
 * total. That total is the bit length for a given QR version. A node adds a header (mode indicator
 * plus character count bits) when it starts the chain, changes mode, or changes charset. It then
 * adds data bits, which depend on the mode.
 */
package app.barcode;

import charsets.CharsetTable;
import encoding.EncodeData;
import qrspec.SegmentMode;
import qrspec.VersionInfo;

public final class SegmentSizer {
   public final SegmentMode mode;
   public final int charCount; // Index into the charset table
   public final int offset; // Position of segment in string
   public final int length;
   public final int bitLength; // Bit length up to and including this segment
   public final SegmentSizer previous;

   public SegmentSizer(EncodeData encodeData, SegmentMode mode, int offset, int charCount, int length, SegmentSizer previous, VersionInfo version) {
      this.mode = mode;
      this.offset = offset;
      // Only a BYTE segment sets its own charset index. Other modes copy the previous one, so they
      // never count as a charset change.
      this.charCount = mode != SegmentMode.BYTE && previous != null ? previous.charCount : charCount;
      this.length = length;
      this.previous = previous;

      int bitLength = previous != null ? previous.bitLength : 0;

      // Determine if encoder has changed ECI/ECI charset
      boolean charsetChange = (this.mode == SegmentMode.BYTE && (previous == null && this.charCount != 0)) || (previous != null && this.charCount != previous.charCount);
      if (previous == null || mode != previous.mode || charsetChange) {
         // 4 bits of mode indicator plus the count field for this version. For example, a count
         // field of 8 adds 12.
         bitLength += this.mode.characterCountBits(version) + 4;
      }

      // The switch is on the ordinal, so reordering SegmentMode's constants silently changes the
      // sizes. Ordinals 0, 3 and 5 add no data bits.
      switch (mode.ordinal()) {
         case 1: // NUMERIC
            // 1 digit gives 4 bits, 2 digits give 7, and any other length gives 10.
            bitLength += length == 1 ? 4 : (length == 2 ? 7 : 10);
            break;
         case 2: // ALPHA_NUMERIC
            // 1 character gives 6 bits, and any other length gives 11.
            bitLength += length == 1 ? 6 : 11;
            break;
         case 4: // BYTE
            CharsetTable charsetTable = (CharsetTable) encodeData.charsets;
            String string = (String) encodeData.text;
            // Uses the parameter charCount, which equals this.charCount for BYTE mode.
            int num_bytes = string.substring(offset, length + offset).getBytes(charsetTable.encoders[charCount].charset()).length;
            bitLength += num_bytes * 8;

            if (charsetChange) {
               // Added on top of the header and the data bits whenever the charset index changed.
               bitLength += 12;
            }
            break;
         case 6: // KANJI
            bitLength += 13;
            break;
      }

      this.bitLength = bitLength;
   }
}
