// Stand-in for an obfuscated library internal (the block that collects a flow in a scope, under a shrunk name): members called by app/util/FragmentUtils.kt
package ci

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Collects [flow] to its end, ignoring the values.
 */
class CollectBlock(
    private val flow: Flow<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect()
    }
}
