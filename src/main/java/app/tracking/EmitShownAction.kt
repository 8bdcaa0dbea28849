package app.tracking

import kotlinx.coroutines.CoroutineScope

class EmitShownAction(private val owner: InterstitialAdManager) : suspend (CoroutineScope) -> Unit {
    /**
     * Publishes AdShown: an interstitial is on screen.
     */
    override suspend fun invoke(scope: CoroutineScope) { owner.eventChannel.emit(InterstitialAdManager.AdEvent.AdShown) }
}
