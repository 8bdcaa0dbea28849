package app.tracking

import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan

/**
 * Paywall SDK callbacks of [FentenoManager]. Kind 0 is the start callback (configured flag and
 * error); kind 1 handles a presentation result outside the paywall screen.
 */
class PresentationResultHandler(
    private val owner: FentenoManager,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> Unit
            else -> when (first as PLYProductViewResult) {
                PLYProductViewResult.PURCHASED -> owner.onPurchaseCompleted()
                PLYProductViewResult.RESTORED -> owner.restoreProducts(true)
                PLYProductViewResult.CANCELLED -> Unit
            }
        }
    }
}
