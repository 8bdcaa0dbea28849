/*
 * Suspends until the owner's userManager.awaitForeground returns; invoke ignores its scope and
 * calls run.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope

class AwaitFlowAction(private val owner: FentenoManager) : suspend (CoroutineScope) -> Unit {
    suspend fun run() { owner.userManager.awaitForeground() }
    override suspend fun invoke(scope: CoroutineScope) { run() }
}
