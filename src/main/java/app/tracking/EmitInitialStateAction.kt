package app.tracking

class EmitInitialStateAction(private val owner: InterstitialAdManager) {
    /**
     * Publishes InitialState; suspends until the owner's event channel accepts it.
     */
    suspend fun run() { owner.eventChannel.emit(InterstitialAdManager.AdEvent.InitialState) }
}
