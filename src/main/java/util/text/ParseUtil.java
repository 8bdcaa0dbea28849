package util.text;

import java.util.TimeZone;

/**
 * 字符串判断
 *
 */
public abstract class ParseUtil {

	public static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

	public static boolean matchesCharAt(String text, int i, char c) {
		return i < text.length() && text.charAt(i) == c;
	}

	/**
	 * This is like parseInt(s.substring(start, end)), but it doesn't actually do the substring, thus saving an
	 * allocation and copy.
	 *
	 * Note that this is only correct for positive values.
	 */
	public static int parseIntRange(final int start, final int end, final String s) {
		// The range is checked against the whole string and fails with NumberFormatException. An
		// empty range (start == end) returns 0, and any non-digit character, including a leading
		// sign, throws.
		if (start < 0 || end > s.length() || start > end) {
			throw new NumberFormatException(s);
		}
		int num = 0;
		int i = start;
		if (i < end) {
			final int ch = Character.digit(s.charAt(i++), 10);
			if (ch < 0) {
				throw new NumberFormatException("Invalid number: " + s.substring(start, end));
			}
			num = -ch;
		}
		while (i < end) {
			final int ch = Character.digit(s.charAt(i++), 10);
			if (ch < 0) {
				throw new NumberFormatException("Invalid number: " + s.substring(start, end));
			}
			num *= 10;
			num -= ch;
		}
		// num holds the negated value. For example, "a12b" with start 1 and end 3 gives -1, then
		// -12, and returns 12.
		return -num;
	}

}
