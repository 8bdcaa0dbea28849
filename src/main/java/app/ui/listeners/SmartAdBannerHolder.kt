/*
 * Hosts the shared banner ad view and animates its own row height. bind records the ad width and
 * height from the first item it sees. updateBannerSize then uses either the given item's size or
 * that stored size. animateBannerHeight applies the ad size to the container and banner
 * immediately while easing the row's height toward a target.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import ads.player.BannerAdView
import app.article.SmartAdBannerViewItem
import app.article.ViewItem
import app.binding.FeedItemListener
import app.databinding.SmartAdBannerBinding

class SmartAdBannerHolder(val binding: SmartAdBannerBinding) : BaseZoneViewHolder(binding.root) {
    var height: Int = 0
    var width: Int = 0
    override val separatorViews = null
    override val titleViews = emptyArray<AppCompatTextView>()
    var heightAnimator: ValueAnimator? = null
    var zoneId: Int = -1

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        // zoneId starts at -1 and is overwritten on the first bind, so unless that value is -1,
        // later binds keep the first item's ad size.
        if (zoneId == -1) {
            zoneId = zoneViewItem.height
            val bannerItem = zoneViewItem as? SmartAdBannerViewItem
            this.height = bannerItem?.adHeight ?: 0
            this.width = bannerItem?.adWidth ?: 0
        }

        super.bind(zoneViewItem, clickListener)
    }

    fun updateBannerSize(bannerView: BannerAdView, bannerItem: SmartAdBannerViewItem?, useItemSize: Boolean) {
        if (useItemSize && bannerItem != null) {
            animateBannerHeight(bannerView, bannerItem.adWidth, bannerItem.adHeight, bannerItem.height)
        } else {
            // A target row height of 0 collapses the row while the container keeps the stored ad
            // size.
            animateBannerHeight(bannerView, width, height, 0)
        }
    }

    fun animateBannerHeight(bannerView: BannerAdView, width: Int, adHeight: Int, viewHeight: Int) {
        val currentHeight = binding.root.measuredHeight

        binding.blockSmartAdBannerContainer.layoutParams = binding.blockSmartAdBannerContainer.layoutParams.apply {
            this.width = width
            this.height = adHeight
        }

        bannerView.layoutParams = bannerView.layoutParams.apply {
            this.width = width
            this.height = adHeight
        }

        // No animation runs when the row already has the target height; otherwise the height
        // animates from the measured value, for example from 0 to 250 over 500 ms.
        if (currentHeight != viewHeight) {
            // Ending the previous animator jumps it to its final value, so two animators never
            // write the row height at once.
            heightAnimator?.end()
            val startHeight = currentHeight
            val endHeight = viewHeight
            val animator = ValueAnimator.ofInt(startHeight, endHeight)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener { valueAnimator ->
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    this.height = valueAnimator.animatedValue as Int
                }
            }
            animator.start()
            heightAnimator = animator
        }
    }
}
