/*
 * Emits ConsentRevokedState on eventChannel; with no invoke, callers must call run directly.
 */
package app.tracking

class EmitResetStateAction(private val owner: InterstitialAdManager) {
    suspend fun run() { owner.eventChannel.emit(InterstitialAdManager.AdEvent.ConsentRevokedState) }
}
