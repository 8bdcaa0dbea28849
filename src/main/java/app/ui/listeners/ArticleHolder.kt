/*
 * Binds an article detail header row: rubric label, title, subtitle and date, two horizontal lists
 * for authors and images, and an optional embedded web view with an access overlay. The
 * constructor configures both lists once with the caller's shared view pool. Because the holder is
 * recycled across rows, bind rewrites every view from the item. The image list's touch listener is
 * removed in reset and re-added on each bind. The nested adapters are created on the first bind
 * and afterwards only receive new items.
 */
package app.ui.listeners

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleDetailHeaderViewItem
import app.article.ViewItem
import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.databinding.ArticleBinding
import util.setFontSize
import util.applyBackground
import app.web.ArticleWebChromeClient
import decor.SpacingItemDecoration
import dimens.toPx

class ArticleHolder(
    val binding: ArticleBinding,
    viewPool: RecyclerView.RecycledViewPool,
) : BaseZoneViewHolder(binding.root) {
    override val separatorViews = arrayOf(binding.articleTitleSeparator, binding.articleSubSeparator)
    override val titleViews =
        arrayOf(binding.articleMainRubric, binding.articleTitle, binding.articleDetail, binding.articleDate, binding.articleSubTextview)

    /**
     * Shared across binds; it is removed before being added because RecyclerView keeps item touch
     * listeners in a list and would otherwise hold it twice.
     */
    val touchInterceptor = HorizontalScrollTouchListener()

    init {
        binding.articleAuthorsRecyclerview.setupHorizontalList(viewPool, SpacingItemDecoration(10.toPx()))
        binding.articleImagesRecyclerview.setupHorizontalList(viewPool, SpacingItemDecoration(10.toPx()))
        // Makes the image list settle on one image at a time after a swipe.
        PagerSnapHelper().attachToRecyclerView(binding.articleImagesRecyclerview)
    }

    override fun reset() {
        binding.articleImagesRecyclerview.removeOnItemTouchListener(touchInterceptor)
    }

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        // Items of any other type get only the base binding from super.bind.
        if (zoneViewItem !is ArticleDetailHeaderViewItem) return
        // Article main rubric
        val mainRubricMenu = zoneViewItem.mainRubricMenuItem
        // The rubric acts as a button only when a menu item exists and its label equals the shown
        // title; a null menu item also makes this false.
        val sameTitle = mainRubricMenu?.label == zoneViewItem.mainRubricTitle
        if (mainRubricMenu != null && sameTitle) {
            binding.articleMainRubric.applyBackground(color = zoneViewItem.bgColor, radius = 5f.toPx())
            binding.articleMainRubric.setOnClickListener(MultiClickListener(clickListener, zoneViewItem))
        } else {
            // Cleared explicitly because a recycled view could still carry the previous article's
            // background and click listener.
            binding.articleMainRubric.background = null
            binding.articleMainRubric.setOnClickListener(null)
        }

        // Text size
        val textSize = zoneViewItem.webViewFontSize
        binding.articleTitle.setFontSize(textSize)
        binding.articleDetail.setFontSize(textSize)

        // Title elements / rubric / date + details
        binding.articleMainRubric.apply {
            text = zoneViewItem.mainRubricTitle
            // Hidden on isEmpty while the date uses isBlank, so a rubric of only spaces stays
            // visible but a date of only spaces is hidden.
            visibility = if (zoneViewItem.mainRubricTitle.isEmpty()) GONE else VISIBLE
        }
        binding.articleTitle.text = zoneViewItem.title
        binding.articleDetail.text = zoneViewItem.subtitle
        binding.articleDate.apply {
            visibility = if (zoneViewItem.date.isBlank()) View.GONE else View.VISIBLE
            text = zoneViewItem.date
            setTextColor(zoneViewItem.dateTextColor)
            alpha = zoneViewItem.dateTextAlpha
        }

        // Subscription elements
        binding.articleSubSeparator.visibility = if (zoneViewItem.isSubMode) View.VISIBLE else View.GONE
        binding.articleSubTextview.visibility = if (zoneViewItem.isSubMode) View.VISIBLE else View.GONE

        // Recycler views
        if (binding.articleAuthorsRecyclerview.adapter == null) {
            // Built once per holder, so it keeps the clickListener from the first bind; later
            // binds only submit new items.
            binding.articleAuthorsRecyclerview.adapter = FeedAdapter(clickListener)
        }

        if (binding.articleImagesRecyclerview.adapter == null) {
            binding.articleImagesRecyclerview.adapter = FeedAdapter(clickListener)
        }

        binding.articleAuthorsRecyclerview.visibility = if (zoneViewItem.authors.isEmpty()) GONE else VISIBLE
        // An embedded page replaces the image carousel: with images present and embeddedHtml set,
        // only the web view shows.
        binding.articleImagesRecyclerview.visibility =
            if (zoneViewItem.images.isNotEmpty() && zoneViewItem.embeddedHtml == null) VISIBLE else GONE
        binding.embeddedWebView.visibility = if (zoneViewItem.embeddedHtml != null) VISIBLE else GONE
        binding.embeddedOverlay.visibility = if (!zoneViewItem.userHasAccess) VISIBLE else GONE

        (binding.articleAuthorsRecyclerview.adapter as? FeedAdapter)?.submitItems(zoneViewItem.authors)
        (binding.articleImagesRecyclerview.adapter as? FeedAdapter)?.submitItems(zoneViewItem.images)

        val embeddedHtml = zoneViewItem.embeddedHtml
        if (embeddedHtml != null) {
            binding.embeddedWebView.settings.javaScriptEnabled = true
            binding.embeddedWebView.isNestedScrollingEnabled = false
            binding.embeddedWebView.isVerticalScrollBarEnabled = false
            binding.embeddedWebView.isHorizontalScrollBarEnabled = false
            // Each bind reloads the HTML against a fixed base URL, so relative references inside
            // it resolve to that site.
            binding.embeddedWebView.loadDataWithBaseURL("https://www.newspaper.example/", embeddedHtml, "text/html", "UTF-8", "")
            binding.embeddedWebView.webChromeClient = ArticleWebChromeClient(binding.root, binding.embeddedWebView, clickListener)
        }

        // Manage image swipe
        binding.articleImagesRecyclerview.apply {
            // Removing first keeps the listener registered exactly once even when bind runs twice
            // without reset.
            removeOnItemTouchListener(touchInterceptor)
            addOnItemTouchListener(touchInterceptor)
        }

        // Sub overlay
        binding.embeddedOverlay.setOnClickListener(NavClickListener(clickListener, 1))
    }

    /**
     * Declared inside the holder so the layout manager can use its context; both lists scroll
     * horizontally without reverse layout and draw from the pool given by the caller.
     */
    fun RecyclerView.setupHorizontalList(viewPool: RecyclerView.RecycledViewPool, decoration: SpacingItemDecoration) {
        layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(decoration)
        setRecycledViewPool(viewPool)
        itemAnimator = null
        isNestedScrollingEnabled = false
    }

    companion object {
        const val DEFAULT_ARTICLE_ID = 0
    }
}
