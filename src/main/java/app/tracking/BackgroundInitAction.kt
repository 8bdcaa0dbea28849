package app.tracking

/**
 * Shows the first interstitial that is ready, the navigation one first. Runs on the main thread.
 */
class BackgroundInitAction(private val owner: InterstitialAdManager) {
    fun run() {
        val manager = owner.navAd?.takeIf { it.isAdAvailable() }
            ?: owner.secondaryAd?.takeIf { it.isAdAvailable() }
            ?: return
        // Batch in-app messages wait while the interstitial shows (as InterstitialBlockCoroutine
        // does); EmitForwarder switches this off again once it has closed.
        owner.batchManager.setDoNotDisturb(true)
        manager.interstitialView.showInterstitial(true)
    }
}
