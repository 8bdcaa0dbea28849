package app.util

import kotlin.coroutines.Continuation

/**
 * The per-value action of [collectFlow]: hands each emitted value to [function].
 */
class FlowCollectAction(
    private val function: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        function(value)
    }
}
