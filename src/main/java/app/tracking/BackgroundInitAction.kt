package app.tracking

/**
 * Shows the first interstitial that is ready, the navigation one first. Runs on the main thread.
 */
class BackgroundInitAction(private val owner: InterstitialAdManager) {
    fun run() {
        val manager = owner.navAd?.takeIf { it.isAdAvailable() }
            ?: owner.secondaryAd?.takeIf { it.isAdAvailable() }
            ?: return
        manager.interstitialView.showInterstitial(true)
    }
}
