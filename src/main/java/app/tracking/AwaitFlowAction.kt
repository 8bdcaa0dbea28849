package app.tracking

class AwaitFlowAction(private val owner: FentenoManager) {
    /**
     * Returns once userManager.awaitForeground completes; its result is discarded.
     */
    suspend fun run() { owner.userManager.awaitForeground() }
}
