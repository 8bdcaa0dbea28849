/*
 * Emits OptInResetState first, then runs BackgroundInitAction on the main dispatcher, so the reset
 * is emitted before initialization begins; invoke ignores its scope.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupBackgroundAction(private val owner: InterstitialAdManager) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        owner.eventChannel.emit(InterstitialAdManager.AdEvent.OptInResetState)
        withContext(Dispatchers.Main) { BackgroundInitAction(owner).run() }
    }
    override suspend fun invoke(scope: CoroutineScope) { run() }
}
