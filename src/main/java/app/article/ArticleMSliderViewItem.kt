/*
 * Describes a slider block of several articles, keyed by their ids joined with ";". measure() has
 * measureHeight walk the items, calling each item's prepare(), and stores the result as
 * itemsHeight. It then adds two margins and the separator size to get height. Equality and hashing
 * cover the articles by content and the three colours.
 */
package app.article

import android.content.Context
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.measureHeight
import dimens.sumDimens

data class ArticleMSliderViewItem(
    @JvmField val articles: Array<Article>,
    @JvmField val items: List<ArticleSliderItem>,
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int
) : ViewItem(
    articles.joinToString(";") { it.id.toString() },
    textColor,
    bgColor,
    separatorColor
) {

    override fun measure(context: Context, configuration: Configuration?) {
        // Each item's prepare() runs inside measureHeight, so measuring is also the step that
        // readies the items.
        itemsHeight = items.measureHeight { item -> item.prepare(context, configuration) }
        height = itemsHeight + context.sumDimens(
            R.dimen.block_m_slider_recyclerview_margin_top,
            R.dimen.block_m_slider_separator_margin_top,
            R.dimen.separator_size
        )
    }

    override fun copy(): ViewItem {
        return ArticleMSliderViewItem(articles, items, textColor, bgColor, separatorColor)
    }

    // items are left out of equality and hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ArticleMSliderViewItem
        if (!articles.contentEquals(other.articles)) return false
        if (textColor != other.textColor) return false
        if (bgColor != other.bgColor) return false
        return separatorColor == other.separatorColor
    }

    // Uses the same four values as equals(). Two items that differ only in their lists are equal
    // and hash alike.
    override fun hashCode(): Int {
        var result = articles.contentHashCode()
        result = 31 * result + textColor
        result = 31 * result + bgColor
        result = 31 * result + separatorColor
        return result
    }
}
