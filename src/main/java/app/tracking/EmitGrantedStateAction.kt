package app.tracking

class EmitGrantedStateAction(private val owner: InterstitialAdManager) {
    /**
     * Publishes ConsentGrantedState; suspends until the owner's event channel accepts it.
     */
    suspend fun run() { owner.eventChannel.emit(InterstitialAdManager.AdEvent.ConsentGrantedState) }
}
