/*
 * Owns one banner ad view and moves it between banner holders, so a single ad survives the
 * recycling of feed rows. attachBanner detaches the view from its current parent. It then places
 * the view in the new holder's container at that holder's size and flags it as attached again
 * through a post. recycle resets the view and detaches it from any holder.
 */
package app.ui.listeners

import android.content.Context
import android.view.ViewGroup
import ads.player.BannerAdView
import ads.player.BannerListener
import app.article.SmartAdBannerViewItem

class BannerAdController(
    context: Context,
    var parallaxMarginTop: Int,
    var parallaxMarginBottom: Int,
) : BaseZoneHolder(), BannerListener {

    var bannerItem: SmartAdBannerViewItem? = null
    val bannerView = BannerAdView(context).apply {
        setParallaxMarginTop(parallaxMarginTop)
        setParallaxMarginBottom(parallaxMarginBottom)
        // Starts with zero height; attachBanner replaces the size with the holder's width and
        // height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        setBannerListener(this@BannerAdController)
    }
    var attached = false
    var activeHolder: SmartAdBannerHolder? = null

    override fun recycle() {
        bannerView.reset()
        attachBanner(null)
        bannerItem = null
    }

    fun attachBanner(holder: SmartAdBannerHolder?) {
        // Re-attaching to the same holder, or detaching when already detached, does nothing.
        if (activeHolder == holder) return

        activeHolder = holder
        val parent = bannerView.parent as ViewGroup?

        bannerView.setAttached(false)
        parent?.removeView(bannerView)

        activeHolder?.let { activeHolder ->
            val container = activeHolder.binding.blockSmartAdBannerContainer
            container.removeAllViews()
            container.addView(bannerView)
            bannerView.layoutParams = bannerView.layoutParams.apply {
                height = activeHolder.height
                width = activeHolder.width
            }
        }

        bannerView.post { bannerView.setAttached(true) }
    }
}
