/*
 * Describes a folder block that holds several articles. Its key joins the article ids with ";".
 * When measure() runs, it sets each child item's image URL at the fixed folder cell size, then
 * sets height from fixed dimensions only. Equality and hashing compare the article array by
 * content, so instances built from distinct but equal arrays match.
 */
package app.article

import android.content.Context
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.dimenPx
import dimens.sumDimens

data class ArticleFolderViewItem(
    @JvmField val articles: Array<Article>,
    @JvmField val items: List<ArticleItem>,
    override val bgColor: Int,
    override val separatorColor: Int
) : ViewItem(articles.joinToString(";") { it.id.toString() }, 0, bgColor, separatorColor) {

    // Every item requests its image at the same width and height. Neither itemsHeight nor height
    // depends on how many items there are; an empty list only skips the URL loop.
    override fun measure(context: Context, configuration: Configuration?) {
        val w = R.dimen.block_folder_item_width.dimenPx(context)
        val h = R.dimen.block_folder_item_height.dimenPx(context)
        items.forEach {
            it.imageUrl = it.article.getListingImageUrl(context, w, h, configuration)
        }
        itemsHeight = h
        height = context.sumDimens(
            R.dimen.block_folder_recyclerview_margin_top,
            R.dimen.block_folder_item_height,
            R.dimen.block_folder_separator_margin_top,
            R.dimen.separator_size
        )
    }

    override fun copy(): ViewItem {
        return ArticleFolderViewItem(articles, items, bgColor, separatorColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ArticleFolderViewItem
        // Arrays compare by identity by default, so contentEquals is needed for two separately
        // built arrays with the same articles to be equal.
        if (!articles.contentEquals(other.articles)) return false
        if (items != other.items) return false
        if (bgColor != other.bgColor) return false
        return separatorColor == other.separatorColor
    }

    override fun hashCode(): Int {
        var result = articles.contentHashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + bgColor
        result = 31 * result + separatorColor
        return result
    }
}
