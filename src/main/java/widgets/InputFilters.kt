package widgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops every whitespace character typed or pasted into the field.
 */
object BlockSpacesInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = source.subSequence(start, end).filterNot { it.isWhitespace() }
        // null keeps the input as it is
        return if (kept.length == end - start) null else kept
    }
}

/**
 * Keeps only letters, spaces, hyphens and apostrophes (names).
 */
object OnlyLettersInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' || it == '-' || it == '\'' }
        return if (kept.length == end - start) null else kept
    }
}
