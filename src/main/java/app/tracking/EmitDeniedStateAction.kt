package app.tracking

class EmitDeniedStateAction(private val owner: InterstitialAdManager) {
    /**
     * Same event as EmitStateAction; both report denied consent to collectors.
     */
    suspend fun run() { owner.eventChannel.emit(InterstitialAdManager.AdEvent.ConsentDeniedState) }
}
