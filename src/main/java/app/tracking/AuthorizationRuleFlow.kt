/*
 * A FlowCollector that picks its behaviour from kind and casts first and state to what that kind
 * needs, so a wrong pairing fails with ClassCastException on the first emit. Kind 0 passes an
 * ActionType on to first only under a time-to-live gate kept in a shared CacheTimestamp. Kind 1
 * compiles a UserServer's authorization strings into allow and deny regexes stored on an
 * AccessConditionChecker. Any other kind runs state as a suspend function on the value and then
 * passes the value on to first.
 */
package app.tracking

import com.quarilor.android.data.entities.models.UserServer
import kotlinx.coroutines.flow.FlowCollector
import java.util.GregorianCalendar

class AuthorizationRuleFlow(
    private val kind: Int, private val first: Any, private val state: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val action = value as ActionType
                val emit: Boolean = when (action) {
                    // An allowed marker only records the current time and is never passed on.
                    ActionType.ActionAllowedMarker -> {
                        (state as CacheTimestamp).timestamp = GregorianCalendar()
                        false
                    }

                    // A denial passes only when a recorded time is strictly older than ttlMillis,
                    // and it then clears the time. With ttlMillis 60000 and an allowed marker at
                    // 0, a denial at 30000 is dropped and one at 90000 passes; a later denial is
                    // dropped until another allowed marker arrives.
                    ActionType.ActionDeniedMarker -> {
                        val gate = (state as CacheTimestamp)
                        val ts = gate.timestamp
                        if (ts == null) false else {
                            val now = GregorianCalendar()
                            if (now.timeInMillis - ts.timeInMillis > gate.ttlMillis) {
                                gate.timestamp = null
                                true
                            } else false
                        }
                    }
                }
                if (emit) (first as FlowCollector<Any?>).emit(value)
            }

            1 -> {
                // A null server or null authorization list clears both regexes in the else branch.
                val server = value as UserServer?
                val auths = server?.authorizations
                if (auths != null) {
                    val strings = auths.toMutableList()
                    val target = state as AccessConditionChecker
                    // Both regexes are cleared before parsing, so an invalid list leaves them
                    // null.
                    target.blockingConsents = null
                    target.acceptedConsents = null
                    val blockingBuffer = ArrayList<String>()
                    val grantingBuffer = ArrayList<String>()
                    var allValid = true
                    for (item in strings) {
                        // An entry shorter than two characters aborts the whole list, and neither
                        // regex is set, not even from rules parsed before it.
                        if (item.length < 2) { allValid = false; break }
                        val sign = when {
                            item.startsWith("a|", false) -> RuleKind.ALLOW
                            item.startsWith("d|", false) -> RuleKind.DENY
                            else -> RuleKind.UNKNOWN
                        }
                        // Prefixes are matched case-sensitively, and entries with neither "a|" nor
                        // "d|" are skipped without invalidating the list.
                        if (sign == RuleKind.UNKNOWN) continue
                        val raw = item.drop(2)
                        // Quotes the literal parts of the glob and leaves the stars outside the quotes
                        val regex = buildString {
                            // Worked example: raw "a*b" becomes "\Qa\E*\Qb\E", and after the star
                            // replacement "\Qa\E[^|]*\Qb\E"; a run "**" closes the quote once and
                            // keeps both stars together.
                            append("\\Q")
                            for (idx in raw.indices) {
                                val ch = raw[idx]
                                if (ch != '*') {
                                    if (raw.getOrNull(idx - 1) != '*') append(ch)
                                    else { append("\\Q"); append(ch) }
                                } else {
                                    if (raw.getOrNull(idx - 1) != '*') append("\\E")
                                    append('*')
                                }
                            }
                            if (!raw.endsWith("*", false)) append("\\E")
                        }
                        // "**" matches anything, "*" matches anything but '|'
                        val converted = regex.replace("**", "DOUBLE_STAR", false)
                            .replace("*", "SINGLE_STAR", false)
                            .replace("DOUBLE_STAR", ".*", false)
                            .replace("SINGLE_STAR", "[^|]*", false)
                        // Each rule is anchored on its own and wrapped in a non-capturing group,
                        // so alternatives joined with "|" cannot bleed into one another.
                        val final = "(?:^$converted$)"
                        if (sign == RuleKind.ALLOW) grantingBuffer.add(final)
                        else blockingBuffer.add(final)
                    }
                    if (allValid) {
                        if (blockingBuffer.isNotEmpty()) {
                            // The (?m) flag makes ^ and $ match at line breaks, so multi-line
                            // input matches when any one line matches a rule.
                            target.blockingConsents =
                                Regex(buildString { append("(?m)"); append(blockingBuffer.joinToString("|")) })
                        }
                        if (grantingBuffer.isNotEmpty()) {
                            target.acceptedConsents =
                                Regex(buildString { append("(?m)"); append(grantingBuffer.joinToString("|")) })
                        }
                    }
                } else {
                    (state as AccessConditionChecker).run {
                        blockingConsents = null; acceptedConsents = null
                    }
                }
            }

            else -> {
                // For other kinds the value is handed to the state function first, and the same
                // value, not the function's result, is then emitted downstream.
                val sink = value
                (state as suspend (Any?) -> Any?).invoke(sink)
                (first as FlowCollector<Any?>).emit(sink)
            }
        }
    }
}
