package app.dispatch2

import app.tracking.InterstitialAdManager
import app.tracking.SetupBackgroundAction
import kotlinx.coroutines.launch

/**
 * Deferred actions picked by [kind]. Kind 2 starts showing the [InterstitialAdManager]'s
 * interstitial, on its scope.
 */
class Forwarder(
    private val owner: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                val adManager = owner as InterstitialAdManager
                adManager.coroutineScope.launch { SetupBackgroundAction(adManager).run() }
            }
        }
    }
}
