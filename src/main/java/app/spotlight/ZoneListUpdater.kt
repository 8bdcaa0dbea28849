/*
 * Keeps the spotlight zone list and its adapter in step. When an adapter exists, it reuses or
 * rebuilds per-position banner controllers and native ad loaders for the ad items. It then
 * compares keys of the old cached list and the new list, ignoring loading items. The view model's
 * zoneCache is replaced before submission, even when there is no adapter.
 */
package app.spotlight

import app.article.LoadingViewItem
import app.article.SmartAdBannerViewItem
import app.article.SmartAdNativeViewItem
import app.article.ViewItem
import app.binding.ItemAdapter
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import app.ui.listeners.BannerAdController
import app.ui.listeners.NativeAdLoader
import app.util.ItemMapper

/**
 * With a null adapter, only the view model's cache is updated.
 */
suspend fun updateZoneList(adapterHolder: ItemAdapter?, fragment: SpotlightFragment, zoneViewItems: List<ViewItem>) {
    if (adapterHolder != null) {
        val ctx = fragment.requireContext()
        val adStates = adapterHolder.nativeAdStates
        val parallax = adapterHolder.parallaxStates
        val bannerIndices = ArrayList<Int>()
        val nativeIndices = ArrayList<Int>()
        // Ad wrappers are rebuilt only where the ad placement at that position changed.
        zoneViewItems.forEachIndexed { idx, item ->
            if (item is SmartAdBannerViewItem) {
                bannerIndices.add(idx)
                val cached = parallax.get(idx)
                // A position with no cached controller has a null placement, so it gets a new
                // controller whenever the new item's placement is non-null.
                if (cached?.bannerItem?.adPlacement != (item as SmartAdBannerViewItem).adPlacement) {
                    cached?.recycle()
                    val dims = adapterHolder.valueProvider
                    val newCtrl = BannerAdController(ctx, dims.width, dims.height)
                    val it = (item as SmartAdBannerViewItem)
                    newCtrl.bannerItem = it
                    parallax.put(idx, newCtrl)
                }
            } else if (item is SmartAdNativeViewItem) {
                nativeIndices.add(idx)
                val cached = adStates.get(idx)
                if (cached?.nativeViewItem?.adPlacement != (item as SmartAdNativeViewItem).adPlacement) {
                    cached?.recycle()
                    val it = (item as SmartAdNativeViewItem)
                    val nl = NativeAdLoader(ctx, it)
                    adStates.put(idx, nl)
                }
            }
        }
        // Passes the positions seen in this pass to ItemAdapter.releaseStaleEntries. Any exception
        // is swallowed, so the list is still submitted.
        try {
            ItemAdapter.releaseStaleEntries(parallax, bannerIndices)
            ItemAdapter.releaseStaleEntries(adStates, nativeIndices)
        } catch (ignored: Exception) {}
    }
    val vm = fragment.spotlightViewModel
    val cached = vm.zoneCache
    // Keys of the previous and new zone lists decide whether the list is submitted with a commit callback.
    val oldKey = cached.filter { it != null && it !is LoadingViewItem }
        .joinToString(";") { ItemMapper.LABEL(it) as CharSequence }
    val newZones = zoneViewItems.filter { it != null && it !is LoadingViewItem }
    val newKey = if (newZones.isEmpty()) null else {
        newZones.joinToString(";") { ItemMapper.LABEL_ALT(it) as CharSequence }
    }
    vm.zoneCache = zoneViewItems
    // A new key that only extends the old one skips the scroll. For example, going from "A;B" to
    // "A;B;C" takes the plain submit branch.
    if (oldKey != newKey && newKey != null && !newKey.startsWith(oldKey, false)) {
        if (adapterHolder != null) {
            // Only a non-null key that differs from the old one submits with the commit callback.
            // Once committed, the list goes back to the top (SpotlightActions kind 3).
            adapterHolder.differ.submitList(zoneViewItems) { fragment.binding.zoneRecyclerView.scrollToPosition(0) }
        }
    } else {
        if (adapterHolder != null) {
            adapterHolder.differ.submitList(zoneViewItems)
        }
    }
}
