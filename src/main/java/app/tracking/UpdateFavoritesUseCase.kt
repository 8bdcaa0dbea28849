package app.tracking

import kotlinx.coroutines.CoroutineScope

/**
 * Started with the [InterstitialAdManager]: every event published on its event flow goes to
 * [EmitForwarder] kind 1, which keeps it as the manager's adState.
 */
class UpdateFavoritesUseCase(private val owner: InterstitialAdManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.eventFlow.collect(EmitForwarder(owner, 1))
    }
}
