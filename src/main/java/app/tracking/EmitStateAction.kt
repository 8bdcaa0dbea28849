package app.tracking

class EmitStateAction(private val owner: InterstitialAdManager) {
    /**
     * Emits ConsentDeniedState, the same event EmitDeniedStateAction sends.
     */
    suspend fun run() { owner.eventChannel.emit(InterstitialAdManager.AdEvent.ConsentDeniedState) }
}
