/*
 * Emits ConsentDeniedState, the same event EmitDeniedStateAction sends, on eventChannel; invoke
 * discards its scope and calls run.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope

class EmitStateAction(private val owner: InterstitialAdManager) : suspend (CoroutineScope) -> Unit {
    suspend fun run() { owner.eventChannel.emit(InterstitialAdManager.AdEvent.ConsentDeniedState) }
    override suspend fun invoke(scope: CoroutineScope) { run() }
}
