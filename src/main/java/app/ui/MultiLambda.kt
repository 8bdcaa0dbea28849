/*
 * Serves as one two-argument function whose behaviour is picked by kind, with captured supplying
 * the object each branch needs. Kind 0 hands a task to a background executor. Kind 1 computes a
 * baseline-aligned text height. Kind 2 shows a dialog when the credentials match. Kind 3 resets
 * counters before loading a frequency config. Any other kind folds a coroutine context element
 * into a running count and checks which job is emitting.
 */
package app.ui

import android.content.Context
import android.text.TextPaint
import androidx.browser.trusted.d_2
import app.ads.display.AppContext
import app.util2.IntUpdateListener
import app.util2.ThreadContextHolder
import app.util2.ThreadContextState
import backdoor.BackdoorFragment
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.account.AccountFragment
import coroutines.ScopeCoroutine
import di.DidomiManager
import app.ui.ContextColors
import jobs.JobKeys
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.ceil

/**
 * The arity 2 given to Lambda matches the two parameters of invoke.
 */
class MultiLambda(private val captured: Any?, private val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val value = second as Int?
                val list = captured as List<*>
                // The captured list and the second argument go into d_2 with the tag 26; the first
                // argument is unused.
                val task = d_2(26, value, list)
                try {
                    AppContext.backgroundExecutor().execute(task)
                } catch (e: Exception) {
                    // A task the executor does not accept is dropped.
                }
                Unit
            }
            1 -> {
                // Height of the title block aligned on its first and last baselines.
                val height = (first as Number).toInt()
                val paint = second as TextPaint
                val context = captured as Context
                val firstBaseline = ContextColors.dimensionPixelSize(R.dimen.block_s_title_first_baseline, context)
                val lastBaseline = ContextColors.dimensionPixelSize(R.dimen.block_s_title_last_baseline, context)
                // For example, a height of 100, an ascent of -30 and a first baseline of 20 give
                // ceil(100 - 30 + 20) = 90.
                val top = ceil(height - abs(paint.ascent()) + firstBaseline).toInt()
                // Continuing the example, a descent of 8 and a last baseline of 12 give ceil(90 -
                // 8 + 12) = 94.
                ceil(top - abs(paint.descent()) + lastBaseline).toInt()
            }
            2 -> {
                val username = first as String
                val password = second as String
                // The backdoor dialog opens only for the hidden credentials.
                if (username == "<BACKDOOR_USERNAME>" && password == "<BACKDOOR_PASSWORD>") {
                    BackdoorFragment().show((captured as AccountFragment).parentFragmentManager, "backdoor")
                }
                Unit
            }
            3 -> {
                val manager = (captured as BackdoorFragment).helper
                // Both counters are zeroed before the new limits are loaded, so counting restarts
                // under the new config.
                manager.adsLoadedCount = 0
                manager.adsShownCount = 0
                manager.loadFrequencyConfig(first as Int?, second as Int?)
                Unit
            }
            else -> {
                // Counts the context elements and checks that emissions come from the collecting job.
                val count = (first as Number).toInt()
                val element = second as CoroutineContext.Element
                val key = element.key
                val existing = (captured as DidomiManager).collectContext[key]
                if (key === JobKeys.KEY) {
                    val expectedParent = existing as IntUpdateListener?
                    var current = element as IntUpdateListener?
                    var emitter: IntUpdateListener? = null
                    // Walk up through scope coroutines to the job that actually emits.
                    while (current != null) {
                        // The walk stops at the expected parent or at the first job that is not a
                        // ScopeCoroutine. A missing parent state ends it with emitter still null.
                        if (current === expectedParent || current !is ScopeCoroutine) {
                            emitter = current
                            break
                        }
                        val state = ThreadContextHolder.parentHandleUpdater.get(current as ThreadContextHolder) as ThreadContextState?
                        current = state?.parent
                    }
                    // If the walk reaches neither the collector's job nor a non-scope job, a null
                    // emitter is compared with the expected parent.
                    if (emitter !== expectedParent) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emitter, expected child of $expectedParent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // The count grows only when the collector's context holds a job under this
                    // key.
                    if (expectedParent != null) count + 1 else count
                } else {
                    // Any other element must be the same instance as the collector's. A differing
                    // one returns Int.MIN_VALUE in place of a count.
                    if (element !== existing) Int.MIN_VALUE else count + 1
                }
            }
        }
    }
}
