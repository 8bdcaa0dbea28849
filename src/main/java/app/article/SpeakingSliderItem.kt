/*
 * Holds one item of a slider of articles shown with an author picture, and sizes it without
 * measuring any text. prepare sets imageUrl from the article's first author and sets a height that
 * depends only on the image-height resource and a fixed addition. As a result, every item of this
 * type gets the same height for the same resources.
 */
package app.article

import android.content.Context
import app.ui.ContextColors
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.toPx

data class SpeakingSliderItem(
    @JvmField val article: Article,
    @JvmField val title: String,
    @JvmField val authorSubtitle: String,
    @JvmField val hasAuthor: Boolean,
    @JvmField val textColor: Int,
    @JvmField val hasSubTag: Boolean,
) : ItemBase() {


    /**
     * Stays null when configuration or its media is null; otherwise it takes whatever getImageUrl
     * returns.
     */
    @JvmField var imageUrl: String? = null

    /**
     * Sets imageUrl and height, then returns the height. For example, an image height of 200 px
     * gives 200 + 38.toPx().
     */
    override fun prepare(context: Context, configuration: Configuration?): Int {
        val imageWidth = ContextColors.dimenPx(R.dimen.block_speaking_slider_item_image_width, context)
        val imageHeight = ContextColors.dimenPx(R.dimen.block_speaking_slider_item_image_height, context)
        // If the article has no authors, firstOrNull makes the image argument null.
        imageUrl = configuration?.media?.getImageUrl(context, article.authors.firstOrNull()?.image, null, imageWidth, imageHeight)
        // The title and subtitle do not affect the height; only a fixed 38 converted by toPx is
        // added below the image.
        height = imageHeight + 38.toPx()
        return height
    }

    /**
     * Only the six constructor values take part here and in hashCode and equals; imageUrl is
     * excluded from all three.
     */
    public override fun toString(): String {
        return "Item(article=$article, title=$title, authorSubtitle=$authorSubtitle, hasAuthor=$hasAuthor, textColor=$textColor, hasSubTag=$hasSubTag)"
    }

    public override fun hashCode(): Int {
        var result = article.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + authorSubtitle.hashCode()
        result = 31 * result + (if (hasAuthor) 1 else 0)
        result = 31 * result + textColor
        result = 31 * result + (if (hasSubTag) 1 else 0)
        return result
    }

    /**
     * Checks the six values in declaration order and returns false at the first mismatch.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpeakingSliderItem) {
            return false
        }
        val item = other
        if (article != item.article) {
            return false
        }
        if (title != item.title) {
            return false
        }
        if (authorSubtitle != item.authorSubtitle) {
            return false
        }
        if (hasAuthor != item.hasAuthor) {
            return false
        }
        if (textColor != item.textColor) {
            return false
        }
        if (hasSubTag != item.hasSubTag) {
            return false
        }
        return true
    }

}
