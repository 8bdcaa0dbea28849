// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the ASCII encodation mode (index 0 of the encoders in
// app/helpers/SharedHelpers.java): digit pairs, upper-shifted extended characters, or a latch to the
// mode the look-ahead prefers.
package asciiencoding;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import datamatrix.EncoderContext;
import datamatrix.ModeEncoder;
import lookahead.ModeLookahead;

public final class AsciiModeEncoder implements ModeEncoder {
    @Override
    public void encodeEdifact(EncoderContext context) {
        String message = context.message;
        if (HighLevelEncoder.determineConsecutiveDigitCount(message, context.pos) >= 2) {
            int first = message.charAt(context.pos) - '0';
            int second = message.charAt(context.pos + 1) - '0';
            context.writeCodeword((char) (first * 10 + second + 130));
            context.pos += 2;
            return;
        }
        char c = context.getCurrentChar();
        int newMode = ModeLookahead.lookAheadTest(message, context.pos, 0);
        if (newMode != 0) {
            // Latch codewords to C40, Text, X12, EDIFACT and Base 256.
            char[] latches = {0, 230, 239, 238, 240, 231};
            context.writeCodeword(latches[newMode]);
            context.newEncoding = newMode;
            return;
        }
        if (c >= 128) {
            context.writeCodeword((char) 235);
            context.writeCodeword((char) (c - 128 + 1));
        } else {
            context.writeCodeword((char) (c + 1));
        }
        context.pos++;
    }
}
