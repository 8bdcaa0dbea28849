/*
 * Turns a list of ViewItem models into RecyclerView rows, each view type getting an inflated
 * binding wrapped in a holder class. A list handed to submitItems is diffed by an AsyncListDiffer,
 * and that differ's current list drives the item count, the view types and binding. During
 * binding, banner and native ad rows are also wired to controllers looked up by adapter position
 * in parallaxStates and nativeAdStates, and nested lists get their saved scroll state back. When a
 * row is recycled, its scroll state is stored under the same position and the ad controllers let
 * go of the holder. Rows that hold nested lists share one view pool.
 */
package app.binding

import android.os.Parcelable
import android.support.v4.media.h_2
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.keyIterator
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ad.mediation2.AdLoadCallbackAdapter
import app.article.ArticleDetailContentViewItem
import app.article.ArticleDetailFooterViewItem
import app.article.ArticleDetailHeaderViewItem
import app.article.ArticleFolderViewItem
import app.article.ArticleHeroViewItem
import app.article.ArticleHorodateHeaderViewItem
import app.article.ArticleHorodateViewItem
import app.article.ArticleMSliderViewItem
import app.article.ArticleMViewItem
import app.article.ArticleSViewItem
import app.article.ArticleSpeakingSliderViewItem
import app.article.ArticleTitleViewItem
import app.article.ArticleXlViewItem
import app.article.ArticleXsViewItem
import app.article.ArticleXxlViewItem
import app.article.CardsViewItem
import app.article.HtmlViewItem
import app.article.ImageViewItem
import app.article.LoadingViewItem
import app.article.QuickActionsViewItem
import app.article.ReaderViewItem
import app.article.SearchErrorViewItem
import app.article.ServicesViewItem
import app.article.SmartAdBannerViewItem
import app.article.SmartAdNativeViewItem
import app.article.SuggestionViewItem
import app.article.TaboolaClassicViewItem
import app.article.TwoColumnsViewItem
import app.article.ViewItem
import app.article.YourPlaceEmptyViewItem
import app.article.YourPlaceListViewItem
import app.databinding.ArticleDetailContentBinding
import app.databinding.ArticleDetailFooterBinding
import app.databinding.ArticleBinding
import app.databinding.ArticleFolderBinding
import app.databinding.ArticleHeroBinding
import app.databinding.ArticleHorodateBinding
import app.databinding.ArticleHorodateHeaderBinding
import app.databinding.ArticleMBinding
import app.databinding.ArticleMSliderBinding
import app.databinding.ArticleSBinding
import app.databinding.ArticleSpeakingSliderBinding
import app.databinding.ArticleTitleBinding
import app.databinding.ArticleXsBinding
import app.databinding.ConstraintRootBinding
import app.databinding.ImageBinding
import app.databinding.LargeCoverZoneBinding
import app.databinding.LoadingBlockBinding
import app.databinding.MenuCardsBinding
import app.databinding.MenuServicesBinding
import app.databinding.MenuTwoColumnsBinding
import app.databinding.HtmlBlockBinding
import app.databinding.ReaderBinding
import app.databinding.RecyclerBinding
import app.databinding.SmartAdBannerBinding
import app.databinding.SmartAdNativeBinding
import app.databinding.ConstraintFrameBinding
import app.databinding.ConstraintLayoutBinding
import app.databinding.LinearLayoutBinding
import app.databinding.YourPlaceEmptyBinding
import app.databinding.ZoneBinding
import app.databinding.SuggestionBinding
import app.ui.listeners.AnimatedZoneHolder
import app.ui.listeners.ArticleHeaderViewHolder
import app.ui.listeners.ArticleHolder
import app.ui.listeners.ArticleZoneViewHolder
import app.ui.listeners.BannerAdController
import app.ui.listeners.BaseZoneHolder
import app.ui.listeners.BaseZoneViewHolder
import app.ui.listeners.CardGroupViewHolder
import app.ui.listeners.CarouselHolder
import app.ui.listeners.CoverZoneViewHolder
import app.ui.listeners.FolderListHolder
import app.ui.listeners.HorizontalListViewHolder
import app.ui.listeners.ImageViewHolder
import app.ui.listeners.LargeCoverZoneViewHolder
import app.ui.listeners.LinkZoneViewHolder
import app.ui.listeners.MultiTypeZoneHolder
import app.ui.listeners.NativeAdLoader
import app.ui.listeners.RecyclerZoneViewHolder
import app.ui.listeners.SeparatorZoneHolder
import app.ui.listeners.SmartAdBannerHolder
import app.ui.listeners.TaboolaAdViewHolder
import app.ui.listeners.TextZoneViewHolder
import app.ui.listeners.WebContentViewHolder
import app.ui.listeners.ZoneBlockRecyclerHolder
import app.ui.listeners.ZoneItemRecyclerHolder
import app.ui.listeners.ZoneRecyclerHolder
import app.ui.listeners.ZoneViewHolder
import com.smartadserver.android.library.exception.SASPendingRequestException
import dimens.screenWidth
import dimens.toPx
import kotlinx.coroutines.CoroutineScope
import smartdisplay.SmartDisplayConfig
import util.viewBinding

/**
 * Holders receive clickListener on every bind. valueProvider's width and height become the banner
 * parallax margins, and lifecycleScope is passed to each web content holder.
 */
class ItemAdapter(
	private val clickListener: FeedItemListener,
	val valueProvider: Sizeable,
	lifecycleScope: LifecycleCoroutineScope
) : ListAdapter<ViewItem, BaseZoneViewHolder>(FeedItemDiffCallback.INSTANCE) {

	/**
	 * Shared by every holder that is given it, so nested lists reuse one another's item views
	 * instead of each inflating its own.
	 */
	private val recycledViewPool = RecyclerView.RecycledViewPool()
	/**
	 * Nested list layout states, keyed by adapter position. An entry is written when a row is
	 * recycled and read back when that position is bound again.
	 */
	private val savedLayoutStates = SparseArray<Parcelable?>()
	/**
	 * Banner controllers keyed by adapter position. Binding does nothing extra for a banner row
	 * whose position has no entry here.
	 */
	val parallaxStates = SparseArray<BannerAdController>()
	/**
	 * Native ad loaders keyed by adapter position. A row whose position has no entry is bound
	 * without any ad request.
	 */
	val nativeAdStates = SparseArray<NativeAdLoader>()

	/**
	 * Kept so that each WebContentViewHolder created in onCreateViewHolder runs its work in this
	 * scope.
	 */
	private val lifecycleScope: CoroutineScope = lifecycleScope
	private var cachedHolder: WebContentViewHolder? = null

	/**
	 * Reads from the differ below rather than from the ListAdapter's own list. Count, view type
	 * and binding all see only what was passed to submitItems.
	 */
	val currentItems: List<ViewItem> get() = differ.currentList

	/**
	 * Built with this adapter as its target, so finished diffs are dispatched as item change
	 * notifications on this adapter.
	 */
	val differ = AsyncListDiffer(this, FeedItemDiffCallback.INSTANCE)

	/** Hands a new list to the differ; the list must not be changed afterwards. */
	fun submitItems(items: List<ViewItem>) = differ.submitList(items)

	/**
	 * Counts the differ's current list, so it is zero until submitItems has delivered a list.
	 */
	override fun getItemCount() = currentItems.count()

	/**
	 * The returned ordinal is turned back into a SpotlightController constant in
	 * onCreateViewHolder. The order of that enum therefore ties the two methods together.
	 */
	override fun getItemViewType(position: Int): Int {
		// Branches are checked top to bottom and the first matching type wins. TwoColumnsViewItem
		// is shown through the Separator type, and any item matching no branch is drawn as a
		// Loading row.
		return when (currentItems[position]) {
			is ArticleTitleViewItem -> SpotlightController.Title.ordinal
			is ArticleHeroViewItem -> SpotlightController.Hero.ordinal
			is ArticleXxlViewItem -> SpotlightController.Xxl.ordinal
			is ArticleXlViewItem -> SpotlightController.Xl.ordinal
			is ArticleMViewItem -> SpotlightController.M.ordinal
			is ArticleMSliderViewItem -> SpotlightController.Slider.ordinal
			is ArticleSpeakingSliderViewItem -> SpotlightController.SpeakingSlider.ordinal
			is ArticleFolderViewItem -> SpotlightController.Folder.ordinal
			is ArticleSViewItem -> SpotlightController.S.ordinal
			is ArticleXsViewItem -> SpotlightController.Xs.ordinal
			is ArticleHorodateViewItem -> SpotlightController.Horodate.ordinal
			is ArticleHorodateHeaderViewItem -> SpotlightController.HorodateHeader.ordinal
			is QuickActionsViewItem -> SpotlightController.QuickActions.ordinal
			is ServicesViewItem -> SpotlightController.Services.ordinal
			is CardsViewItem -> SpotlightController.Cards.ordinal
			is TwoColumnsViewItem -> SpotlightController.Separator.ordinal
			is SmartAdBannerViewItem -> SpotlightController.AdBanner.ordinal
			is SmartAdNativeViewItem -> SpotlightController.AdNative.ordinal
			is ArticleDetailHeaderViewItem -> SpotlightController.DetailHeader.ordinal
			is ArticleDetailContentViewItem -> SpotlightController.DetailContent.ordinal
			is ArticleDetailFooterViewItem -> SpotlightController.DetailFooter.ordinal
			is TaboolaClassicViewItem -> SpotlightController.TaboolaClassic.ordinal
			is LoadingViewItem -> SpotlightController.Loading.ordinal
			is ReaderViewItem -> SpotlightController.Reader.ordinal
			is ImageViewItem -> SpotlightController.Image.ordinal
			is YourPlaceEmptyViewItem -> SpotlightController.YourPlaceEmpty.ordinal
			is YourPlaceListViewItem -> SpotlightController.YourPlaceList.ordinal
			is SuggestionViewItem -> SpotlightController.Suggestions.ordinal
			is SearchErrorViewItem -> SpotlightController.SearchError.ordinal
			is HtmlViewItem -> SpotlightController.Html.ordinal
			else -> SpotlightController.Loading.ordinal
		}
	}

	/**
	 * Runs the holder's own bind first, then the ad wiring, and last restores any nested list
	 * scroll state for the position.
	 */
	override fun onBindViewHolder(holder: BaseZoneViewHolder, position: Int) {
		val item = currentItems[position]
		holder.bind(item, clickListener)

		// Only SmartAdBannerHolder and AnimatedZoneHolder get ad wiring. Every other holder skips
		// straight to the scroll state step.
		if (holder is SmartAdBannerHolder) {
			parallaxStates[position]?.apply {
				// Becomes null when the item at this position is not a SmartAdBannerViewItem. In
				// that case the load step below is skipped.
				bannerItem = item as? SmartAdBannerViewItem
				attachBanner(holder)
				parallaxMarginTop = valueProvider.width
				parallaxMarginBottom = valueProvider.height
				// Centres a 300-wide banner in the screen. For example, if screenWidth() is 1080
				// and 300.toPx() is 900, the offset is 90, and each margin becomes its provider
				// value plus 90.
				val offset = (screenWidth() - 300.toPx()) / 2
				val view = bannerView
				view.setParallaxMarginTop(parallaxMarginTop + offset)
				view.setParallaxMarginBottom(parallaxMarginBottom + offset)
				// An ad is requested only while the controller reports it is not attached. A
				// rebind of an attached banner only refreshes margins and the holder link.
				if (!attached) {
					bannerItem?.let {
						view.loadAd(it.adPlacement, view.sessionController, false)
					}
				}
			}
		} else if (holder is AnimatedZoneHolder) {
			nativeAdStates[position]?.let {
				it.attachHolder(holder)
				// A loader that has already loaded is just re-linked to the new holder, with no
				// new request.
				if (!it.loaded) {
					val adManager = it.adLoader
					// Stops with an IllegalStateException before any request when the display
					// config has no remote config yet.
					if (SmartDisplayConfig.getInstance().remoteConfig == null) {
						throw IllegalStateException("The Smart Display SDK is not yet configured for this application. Please make sure you call 'SASConfiguration.getSharedInstance().configure(CONTEXT, YOUR_SITE_ID, YOUR_BASE_URL)' before making any ad call.")
					}
					// The request must finish by this time: the current time plus the configured
					// timeout, measured in milliseconds.
					val deadline = System.currentTimeMillis() + SmartDisplayConfig.getInstance().timeoutMs
					// A second bind arriving while a request is still running gets a
					// SASPendingRequestException through the listener instead of starting another
					// request.
					if (adManager.requestPending) {
						// A request is already in flight: report it to the listener
						synchronized(adManager) {
							adManager.listener?.onAdFailed(SASPendingRequestException("An ad request is currently pending on this SASNativeAdManager"))
						}
					} else {
						val callback = AdLoadCallbackAdapter(adManager, deadline)
						// The flag is set before the task is posted, so a bind that comes in
						// during the request takes the pending branch above.
						adManager.requestPending = true
						synchronized(adManager.lock) {
							// The request is posted to the manager's handler while holding its
							// lock. Nothing is sent when the handler is null.
							adManager.handler?.post(h_2(adManager, null, callback, 23))
						}
					}
				}
			}
		}

		// Uses the holder's current binding position as the key, the same key onViewRecycled uses
		// when it saves the state.
		val layoutState = savedLayoutStates[holder.bindingAdapterPosition]
		holder.recyclerView?.layoutManager?.onRestoreInstanceState(layoutState)
		// With no saved state, the nested list is scrolled back to its start. Otherwise a reused
		// holder would keep the scroll offset of the row it showed before.
		if (layoutState == null) {
			holder.recyclerView?.scrollToPosition(0)
		}
	}

	/**
	 * viewType must be an ordinal produced by getItemViewType. A value outside
	 * SpotlightController's range throws when the enum array is indexed.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseZoneViewHolder {
		val inflater = LayoutInflater.from(parent.context)

		// The when must cover every SpotlightController constant, so adding a constant means
		// adding a branch here.
		return when (SpotlightController.values()[viewType]) {
			SpotlightController.Title -> LinkZoneViewHolder(
				viewBinding(ArticleTitleBinding::inflate, inflater, parent)
			)

			SpotlightController.Hero -> ArticleHeaderViewHolder(viewBinding(ArticleHeroBinding::inflate, inflater, parent))

			SpotlightController.Xxl -> ZoneViewHolder(viewBinding(ZoneBinding::inflate, inflater, parent))

			SpotlightController.Xl -> LargeCoverZoneViewHolder(viewBinding(LargeCoverZoneBinding::inflate, inflater, parent))

			SpotlightController.M -> ArticleZoneViewHolder(viewBinding(ArticleMBinding::inflate, inflater, parent))

			SpotlightController.Slider -> CarouselHolder(viewBinding(ArticleMSliderBinding::inflate, inflater, parent), recycledViewPool)

			SpotlightController.SpeakingSlider -> ZoneBlockRecyclerHolder(
				viewBinding(
					ArticleSpeakingSliderBinding::inflate,
					inflater,
					parent
				), recycledViewPool
			)

			SpotlightController.Folder -> FolderListHolder(viewBinding(ArticleFolderBinding::inflate, inflater, parent), recycledViewPool)

			SpotlightController.S -> CoverZoneViewHolder(viewBinding(ArticleSBinding::inflate, inflater, parent))

			SpotlightController.Xs -> TextZoneViewHolder(viewBinding(ArticleXsBinding::inflate, inflater, parent))

			SpotlightController.Horodate -> MultiTypeZoneHolder(viewBinding(ArticleHorodateBinding::inflate, inflater, parent))

			SpotlightController.HorodateHeader -> MultiTypeZoneHolder(viewBinding(ArticleHorodateHeaderBinding::inflate, inflater, parent))

			SpotlightController.QuickActions -> RecyclerZoneViewHolder(
				viewBinding(
					RecyclerBinding::inflate,
					inflater,
					parent
				), recycledViewPool
			)

			SpotlightController.Services -> ZoneRecyclerHolder(viewBinding(MenuServicesBinding::inflate, inflater, parent), recycledViewPool)

			SpotlightController.Cards -> CardGroupViewHolder(viewBinding(MenuCardsBinding::inflate, inflater, parent))

			SpotlightController.Separator -> SeparatorZoneHolder(viewBinding(MenuTwoColumnsBinding::inflate, inflater, parent))

			SpotlightController.AdBanner -> SmartAdBannerHolder(viewBinding(SmartAdBannerBinding::inflate, inflater, parent))

			SpotlightController.AdNative -> AnimatedZoneHolder(viewBinding(SmartAdNativeBinding::inflate, inflater, parent))

			SpotlightController.DetailHeader -> ArticleHolder(
				viewBinding(ArticleBinding::inflate, inflater, parent),
				recycledViewPool
			)

			// Every DetailContent request inflates a new WebContentViewHolder; the latest one is
			// kept in cachedHolder.
			SpotlightController.DetailContent ->
				WebContentViewHolder(viewBinding(ArticleDetailContentBinding::inflate, inflater, parent), lifecycleScope)
					.also { cachedHolder = it }

			SpotlightController.DetailFooter -> HorizontalListViewHolder(
				viewBinding(ArticleDetailFooterBinding::inflate, inflater, parent),
				recycledViewPool
			)

			SpotlightController.Taboola -> MultiTypeZoneHolder(viewBinding(LinearLayoutBinding::inflate, inflater, parent))

			SpotlightController.TaboolaFeed -> MultiTypeZoneHolder(viewBinding(ConstraintLayoutBinding::inflate, inflater, parent))

			SpotlightController.TaboolaClassic -> TaboolaAdViewHolder(viewBinding(ConstraintFrameBinding::inflate, inflater, parent))

			SpotlightController.Loading -> MultiTypeZoneHolder(viewBinding(LoadingBlockBinding::inflate, inflater, parent))

			SpotlightController.Reader -> MultiTypeZoneHolder(viewBinding(ReaderBinding::inflate, inflater, parent))

			SpotlightController.Image -> ImageViewHolder(viewBinding(ImageBinding::inflate, inflater, parent))

			SpotlightController.YourPlaceEmpty -> MultiTypeZoneHolder(viewBinding(YourPlaceEmptyBinding::inflate, inflater, parent))

			// Inflates the same MenuServicesBinding layout as Services, but wraps it in
			// ZoneItemRecyclerHolder.
			SpotlightController.YourPlaceList -> ZoneItemRecyclerHolder(viewBinding(MenuServicesBinding::inflate, inflater, parent), recycledViewPool)

			SpotlightController.Suggestions -> MultiTypeZoneHolder(viewBinding(SuggestionBinding::inflate, inflater, parent))

			SpotlightController.SearchError -> MultiTypeZoneHolder(viewBinding(ConstraintRootBinding::inflate, inflater, parent))

			SpotlightController.Html -> MultiTypeZoneHolder(viewBinding(HtmlBlockBinding::inflate, inflater, parent))
		}
	}

	/**
	 * The holder is reset first, and its position is still read afterwards to key the saved state
	 * and the ad lookups.
	 */
	override fun onViewRecycled(holder: BaseZoneViewHolder) {
		holder.reset()

		// Save state in a lookup table
		val key = holder.bindingAdapterPosition
		// A holder already detached from the adapter has no position, so its layout state is
		// dropped rather than stored under an invalid key.
		if (key != RecyclerView.NO_POSITION) {
			val layoutState = holder.recyclerView?.layoutManager?.onSaveInstanceState()
			// A null state from the layout manager leaves any older entry for this position
			// unchanged.
			layoutState?.let {
				savedLayoutStates.put(key, it)
			}
		}

		// Unbind ad banner view
		parallaxStates[key]?.attachBanner(null)

		// Unbind native ad view
		nativeAdStates[key]?.attachHolder(null)

		super.onViewRecycled(holder)
	}

	/**
	 * Partial rebind for content changes. The payloads that count are the ArticleDetailChange
	 * ones, and the full bind runs when none are present.
	 */
	override fun onBindViewHolder(holder: BaseZoneViewHolder, position: Int, payloads: MutableList<Any>) {
		// Only rebind the payloads
		val changes = payloads.mapNotNull { it as? ArticleDetailChange }
		if (changes.isEmpty()) {
			// The base implementation ignores payloads and calls the two-argument
			// onBindViewHolder, so the row is fully rebound.
			super.onBindViewHolder(holder, position, payloads)
			return
		}

		// Changes are applied in order, so with several of them the last newItem is what stays
		// shown. A holder that is not a WebContentViewHolder ignores them all.
		for (change in changes) {
			val webHolder = (holder as? WebContentViewHolder)?.also {
				it.reset()
			}

			webHolder?.bind(change.newItem, clickListener)
		}
	}

	companion object {
		/**
		 * Every entry whose key is not in keysToKeep is recycled and then removed. An empty
		 * keysToKeep releases all entries, and keys listed in keysToKeep but absent from the array
		 * are ignored.
		 */
		fun releaseStaleEntries(
			sparseArray: SparseArray<out BaseZoneHolder>, keysToKeep: ArrayList<Int>
		) {
			// Snapshot the keys first, removing entries shifts the indices the iterator walks
			sparseArray.keyIterator().asSequence().toList().forEach { key ->
				if (keysToKeep.none { it == key }) {
					// Recycling runs before removal, while the entry is still reachable through
					// the array.
					sparseArray[key]?.recycle()
					sparseArray.remove(key)
				}
			}
		}
	}
}
