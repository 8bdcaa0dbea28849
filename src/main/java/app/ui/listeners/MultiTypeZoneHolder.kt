/*
 * Serves as one zone view holder for several simple layouts. Each constructor takes a different
 * binding type and records a matching type code. bind switches on that code, casts the binding
 * back and fills it from the zone item. The loading, reader, HTML, horodate, suggestion and
 * empty-place blocks get content, while the other codes run only the base zone bind or nothing.
 * reset stops the loading animation so a recycled loading block does not keep playing.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.article.ArticleHorodateHeaderViewItem
import app.article.ArticleHorodateViewItem
import app.article.HtmlViewItem
import app.article.LoadingViewItem
import app.article.ReaderViewItem
import app.article.SuggestionViewItem
import app.article.ViewItem
import app.binding.FeedItemListener
import app.databinding.ArticleHorodateBinding
import app.databinding.ArticleHorodateHeaderBinding
import app.databinding.ConstraintLayoutBinding
import app.databinding.ConstraintRootBinding
import app.databinding.YourPlaceEmptyBinding
import app.databinding.HtmlBlockBinding
import app.databinding.LinearLayoutBinding
import app.databinding.LoadingBlockBinding
import app.databinding.ReaderBinding
import app.databinding.SuggestionBinding
import com.quarilor.android.R
import dimens.toPx
import util.toColor
import util.applyBackground
import util.loadImage

class MultiTypeZoneHolder : BaseZoneViewHolder {

    companion object {
        const val NO_TYPE = 0
    }

    // identifies which binding this holder wraps, chosen by the constructor
    val type: Int
    /**
     * This is always the binding given to the same constructor that set type, so each cast in bind
     * matches the code it sits under.
     */
    val binding: ViewBinding

    /**
     * It stays null except in the HTML constructor, which points it at its separator view.
     */
    override var separatorViews: Array<View>? = null
    /**
     * Only the horodate constructor puts a view here, its title; every other constructor uses an
     * empty array.
     */
    override val titleViews: Array<AppCompatTextView>

    constructor(binding: LoadingBlockBinding) : super(binding.root) {
        type = 3
        this.binding = binding
        titleViews = arrayOf()
    }

    constructor(binding: ReaderBinding) : super(binding.root) {
        type = 4
        this.binding = binding
        titleViews = arrayOf()
    }

    /**
     * Codes 0 and 1 pass false to the base constructor, while the others call the one-argument
     * form.
     */
    constructor(binding: ArticleHorodateBinding) : super(binding.root, false) {
        type = 0
        this.binding = binding
        titleViews = arrayOf(binding.title)
    }

    constructor(binding: ArticleHorodateHeaderBinding) : super(binding.root, false) {
        type = 1
        this.binding = binding
        titleViews = arrayOf()
    }

    constructor(binding: HtmlBlockBinding) : super(binding.root) {
        type = 2
        this.binding = binding

        separatorViews = arrayOf(binding.separator.separatorView)
        titleViews = arrayOf()

        // The WebView sits inside the scrolling feed, so its own scrolling and scroll bars are
        // switched off and bind sets its height explicitly.
        binding.webView.isNestedScrollingEnabled = false
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        // JavaScript is turned on so scripts in the loaded HTML can run.
        binding.webView.settings.javaScriptEnabled = true
    }

    constructor(binding: ConstraintRootBinding) : super(binding.root) {
        type = 5
        this.binding = binding
        titleViews = arrayOf()
    }

    constructor(binding: SuggestionBinding) : super(binding.root) {
        type = 6
        this.binding = binding
        titleViews = arrayOf()
    }

    constructor(binding: LinearLayoutBinding) : super(binding.root) {
        this.type = 7
        this.binding = binding
        titleViews = arrayOf()
    }

    constructor(binding: ConstraintLayoutBinding) : super(binding.root) {
        this.type = 8
        this.binding = binding
        titleViews = arrayOf()
    }

    constructor(binding: YourPlaceEmptyBinding) : super(binding.root) {
        this.type = 9
        this.binding = binding
        titleViews = arrayOf()
        binding.yourPlaceButton.applyBackground(
            R.color.black.toColor(binding.root.context)
        )
    }

    /**
     * Only the loading block holds an animation, so the other codes have nothing to clear here.
     */
    override fun reset() {
        if (type == 3) {
            (binding as LoadingBlockBinding).progressIndicator.pauseAnimation()
        }
    }

    override fun bind(
        zoneViewItem: ViewItem,
        clickListener: FeedItemListener
    ) {
        // Codes 3 and 6 fill their views without calling super.bind, and codes 7 and 8 do nothing.
        when (type) {
            3 -> {
                // The animation starts only for a LoadingViewItem, and reset pauses it again.
                if (zoneViewItem is LoadingViewItem) {
                    (binding as LoadingBlockBinding).progressIndicator.playAnimation()
                }
            }
            2 -> {
                super.bind(zoneViewItem, clickListener)
                if (zoneViewItem !is HtmlViewItem) return

                with(binding as HtmlBlockBinding) {
                    val layoutParams = webView.layoutParams
                    // contentHeight is converted with toPx, so it is treated as dp.
                    layoutParams.height = zoneViewItem.contentHeight.toPx()
                    webView.layoutParams = layoutParams
                    // Relative links and resources in the HTML resolve against serverUrl.
                    // renderedHtml is used when present, otherwise the raw htmlContent.
                    webView.loadDataWithBaseURL(
                        zoneViewItem.serverUrl,
                        zoneViewItem.renderedHtml ?: zoneViewItem.htmlContent,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
            4 -> {
                super.bind(zoneViewItem, clickListener)
                if (zoneViewItem !is ReaderViewItem) return

                with(binding as ReaderBinding) {
                    image.loadImage(zoneViewItem.imageUrl, false)
                    label.text = zoneViewItem.text
                    // The two navigation buttons report bare previous and next events with no item
                    // attached.
                    previousButton.setOnClickListener {
                        clickListener.onArticleReaderPreviousNavClick()
                    }
                    nextButton.setOnClickListener {
                        clickListener.onArticleReaderNextNavClick()
                    }
                }
            }

            6 -> {
                if (zoneViewItem !is SuggestionViewItem) return

                with(binding as SuggestionBinding) {
                    label.text = zoneViewItem.label
                    button.setOnClickListener {
                        // Reports the suggestion as a zone click with true, the same call the
                        // horodate row makes.
                        clickListener.onZoneClick(zoneViewItem, true)
                    }
                }
            }

            8 -> {

            }

            7 -> {

            }

            9 -> {
                super.bind(zoneViewItem, clickListener)
                (binding as YourPlaceEmptyBinding).yourPlaceButton.setOnClickListener {
                    clickListener.onCrossZoning()
                }
            }

            0 -> {
                super.bind(zoneViewItem, clickListener)
                if (zoneViewItem !is ArticleHorodateViewItem) return

                with(binding as ArticleHorodateBinding) {
                    date.text = zoneViewItem.dateText
                    title.text = zoneViewItem.title
                    root.applyBackground(zoneViewItem.bgColor, 0f, true)
                    root.setOnClickListener { clickListener.onZoneClick(zoneViewItem, true) }
                    tags.liveTag.isVisible = zoneViewItem.hasLiveTag
                    tags.subTag.isVisible = zoneViewItem.hasSubTag
                    // The tag container is hidden when neither tag shows, so it takes no space. If
                    // either flag is true, the container stays visible with only that tag shown.
                    tags.root.isGone = !zoneViewItem.hasLiveTag && !zoneViewItem.hasSubTag
                }
            }

            1 -> {
                super.bind(zoneViewItem, clickListener)
                if (zoneViewItem !is ArticleHorodateHeaderViewItem) return

                with(binding as ArticleHorodateHeaderBinding) {
                    date.text = zoneViewItem.dateText
                    // Puts the horodate icon at the left of the date text, with no top, right or
                    // bottom drawable.
                    date.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_horodate,
                        0,
                        0,
                        0
                    )
                }
            }

            else -> {
                // Code 5 and any unknown code get only the base zone binding.
                super.bind(zoneViewItem, clickListener)
            }
        }
    }
}
