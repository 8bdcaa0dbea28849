package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses a server date such as "2024-03-12T14:05:00.000Z". Null, blank or malformed strings
 * give null. A new formatter is built on each call because SimpleDateFormat is not thread-safe.
 */
fun String?.parseDate(): Date? {
    if (this.isNullOrBlank()) return null
    return try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRENCH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(this)
    } catch (e: ParseException) {
        null
    }
}

/** Formats with a SimpleDateFormat pattern, in French. */
fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.FRENCH).format(this)

/** True when both dates fall on the same calendar day; a null other date never does. */
fun Date.isSameDay(other: Date?): Boolean {
    if (other == null) return false
    val first = Calendar.getInstance().apply { time = this@isSameDay }
    val second = Calendar.getInstance().apply { time = other }
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}

/** True when the date falls on the current day. */
fun Date.isToday(): Boolean = isSameDay(Date())

/**
 * Puts a label before the date: "Publié à 14h05" for today, otherwise
 * "Publié le 12/03/2024 à 14h05".
 */
fun Date.formatLabelledDate(label: String, isToday: Boolean): String =
    if (isToday) {
        "$label à ${formatDate("HH'h'mm")}"
    } else {
        "$label le ${formatDate("dd/MM/yyyy")} à ${formatDate("HH'h'mm")}"
    }
