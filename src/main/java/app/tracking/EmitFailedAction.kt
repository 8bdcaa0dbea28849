package app.tracking

import kotlinx.coroutines.CoroutineScope

class EmitFailedAction(private val owner: InterstitialAdManager) : suspend (CoroutineScope) -> Unit {
    /**
     * Publishes AdFailed: an interstitial could not be shown.
     */
    override suspend fun invoke(scope: CoroutineScope) { owner.eventChannel.emit(InterstitialAdManager.AdEvent.AdFailed) }
}
