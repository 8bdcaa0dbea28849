package app.tracking

class CollectFlowAction(private val owner: FentenoManager) {
    suspend fun run(): Nothing {
        // Collects the user state flow forever, so run never returns normally.
        owner.userManager.stateFlow.collect(ForegroundCollector(owner, 0))
    }
}
