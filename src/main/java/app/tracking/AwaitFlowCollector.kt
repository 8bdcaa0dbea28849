/*
 * Suspends until userManager.awaitForeground returns; invoke discards the given scope and
 * delegates to run, doing nothing else.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope

class AwaitFlowCollector(private val owner: FentenoManager) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        owner.userManager.awaitForeground()
    }
    override suspend fun invoke(scope: CoroutineScope) { run() }
}
