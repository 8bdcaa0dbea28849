/*
 * Collects the owner's event channel through EmitForwarder case 1, which updates its ad state.
 */
package app.tracking

class ObserveEventsLambda(
    private val owner: InterstitialAdManager,
) {
    suspend operator fun invoke() {
        owner.eventChannel.collect(EmitForwarder(owner, 1))
    }
}
