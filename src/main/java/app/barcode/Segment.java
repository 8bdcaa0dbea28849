/*
 * Describes one run of a string, its mode and its position in the text, with the text and charset
 * table reached through owner.value as EncodeData. byteLength counts a BYTE run in its charset's
 * bytes, and counts characters for every other mode. toString shows the mode and then, in
 * brackets, either the charset name for ECI or the run's text with unprintable characters
 * replaced.
 */
package app.barcode;

import ads.TaggedHolder;
import charsets.CharsetTable;
import encoding.EncodeData;
import qrspec.SegmentMode;

public final class Segment {
   public final TaggedHolder owner;
   public final SegmentMode mode;
   public final int offset; // Position of segment in string
   public final int index;  // Index into the charset table
   public final int length;

   public Segment(TaggedHolder taggedHolder, SegmentMode mode, int offset, int index, int length) {
      this.owner = taggedHolder;
      this.mode = mode;
      this.offset = offset;
      this.index = index;
      this.length = length;
   }

   public final int byteLength() {
      if (mode != SegmentMode.BYTE) {
         return length;
      }
      // owner.value must hold an EncodeData whose charsets is a CharsetTable and whose text is a
      // String. Anything else throws ClassCastException.
      EncodeData encodeData = (EncodeData) owner.value;
      CharsetTable charsetTable = (CharsetTable) encodeData.charsets;
      String text = (String) encodeData.text;
      // Requires offset + length <= text length. If the encoder at index uses UTF-8, a run of one
      // character, "é", gives 2.
      return text.substring(offset, length + offset).getBytes(charsetTable.encoders[this.index].charset()).length;
   }

   @Override
   public final String toString() {
      StringBuilder s = new StringBuilder();
      s.append(mode).append('(');
      if (mode == SegmentMode.ECI) {
         s.append(((CharsetTable) ((EncodeData) owner.value).charsets).encoders[this.index].charset().displayName());
      } else {
         String bytes = ((String) ((EncodeData) owner.value).text).substring(offset, length + offset);
         StringBuilder stringBuilder = new StringBuilder();

         for (int i = 0; i < bytes.length(); ++i) {
            // Keeps only the printable ASCII range ' ' to '~'. For example, "a\tb" shows as "a.b",
            // and 'é' also becomes '.'.
            if (bytes.charAt(i) < ' ' || bytes.charAt(i) > '~') {
               stringBuilder.append('.');
            } else {
               stringBuilder.append(bytes.charAt(i));
            }
         }

         s.append(stringBuilder.toString());
      }
      return s.append(')').toString();
   }
}
