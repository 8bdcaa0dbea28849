package app.dispatch2

import android.net.Uri
import app.tracking.AnalyticsTracker
import com.quarilor.android.domain.models.PianoUTM

/**
 * Deeplink side actions picked by [kind]. Kind 3 keeps the link's utm_* parameters as the campaign
 * the [AnalyticsTracker] adds to the next screens; an unknown utm_ name is skipped.
 */
class SwitchedAction(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val uri = payload as Uri
                val utm = PianoUTM()
                for (name in uri.queryParameterNames) {
                    if (name.startsWith("utm_")) {
                        try {
                            utm.feed(name, uri.getQueryParameter(name) ?: "")
                        } catch (e: Exception) {
                            // the campaign model does not know this utm_ name
                        }
                    }
                }
                (owner as AnalyticsTracker).pianoUtm = utm
            }
        }
    }
}
