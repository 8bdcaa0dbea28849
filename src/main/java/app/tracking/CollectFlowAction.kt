/*
 * Collects currentUser into a ForegroundCollector built with 0; run returns Nothing, so it ends
 * only by throwing or cancellation.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope

class CollectFlowAction(private val owner: FentenoManager) : suspend (CoroutineScope) -> Unit {
    suspend fun run(): Nothing {
        owner.userManager.currentUser.collect(ForegroundCollector(owner, 0))
    }
    override suspend fun invoke(scope: CoroutineScope) { run() }
}
