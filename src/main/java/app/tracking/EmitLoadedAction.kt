/*
 * A suspend block, run in a coroutine scope it ignores, that emits one AdLoaded event on the
 * owning InterstitialAdManager's event channel.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope

class EmitLoadedAction(private val owner: InterstitialAdManager) : suspend (CoroutineScope) -> Unit {
    /**
     * Publishes AdLoaded: an interstitial has loaded.
     */
    override suspend fun invoke(scope: CoroutineScope) { owner.eventChannel.emit(InterstitialAdManager.AdEvent.AdLoaded) }
}
