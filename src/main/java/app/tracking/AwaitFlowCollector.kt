package app.tracking

class AwaitFlowCollector(private val owner: FentenoManager) {
    suspend fun run() {
        // Behaves exactly like AwaitFlowAction; nothing runs after the await.
        owner.userManager.awaitForeground()
    }
}
