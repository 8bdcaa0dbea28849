/*
 * Emits InitialState on the owner's eventChannel, suspending inside emit; invoke ignores its scope
 * argument and delegates to run.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope

class EmitInitialStateAction(private val owner: InterstitialAdManager) : suspend (CoroutineScope) -> Unit {
    suspend fun run() { owner.eventChannel.emit(InterstitialAdManager.AdEvent.InitialState) }
    override suspend fun invoke(scope: CoroutineScope) { run() }
}
