/*
 * Waits for awaitForeground to return, then calls the optional onComplete with null.
 */
package app.tracking

class AwaitFlowThenCallback(
    private val owner: FentenoManager,
    private val onComplete: ((Any?) -> Unit)?,
) {
    suspend fun run() {
        owner.userManager.awaitForeground()
        onComplete?.invoke(null)
    }
}
