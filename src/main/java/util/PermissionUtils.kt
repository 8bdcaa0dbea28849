package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small helpers shared by screens.
 */
object PermissionUtils {
    /**
     * Runs the block and drops any exception it throws, for actions that may fail when the screen
     * has already moved on (for example a navigation from a destination that is no longer
     * current).
     */
    @JvmStatic
    fun execute(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
        }
    }

    /**
     * Formats the date with the pattern, in French like the dates the repositories parse back.
     */
    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.FRENCH).format(date)
}
