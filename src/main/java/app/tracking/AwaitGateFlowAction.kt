/*
 * Suspends until userManager.awaitGate returns; callers invoke run directly, with no invoke.
 */
package app.tracking

class AwaitGateFlowAction(private val owner: FentenoManager) {
    suspend fun run() { owner.userManager.awaitGate() }
}
