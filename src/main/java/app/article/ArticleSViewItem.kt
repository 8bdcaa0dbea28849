/*
 * Describes a single-article row with a fixed-size image beside the title text, and computes its
 * pixel height. measure first builds the image URL for the fixed image size. It then sizes the
 * text column (optional live/sub tag row, title, optional rubric tag row, separator) and the image
 * column (top margin, image, separator) and keeps the taller of the two as height. Although this
 * is a data class, it writes its own toString, hashCode and equals over the constructor values.
 */
package app.article

import android.content.Context
import app.ui.ContextColors
import app.ui.MultiLambda
import dimens.measureTextHeight
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.screenWidth
import kotlin.math.max

/**
 * The ViewItem id is the article id alone.
 */
data class ArticleSViewItem(
    @JvmField val article: Article,
    @JvmField val title: String,
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int,
    @JvmField val hasLiveTag: Boolean,
    @JvmField val hasSubTag: Boolean,
    @JvmField val rubricTagTitle: String?,
    @JvmField val rubricTagTarget: String?,
): ViewItem(article.id.toString(), textColor, bgColor, separatorColor) {


    /**
     * Set by measure. It is not compared in equals or hashCode and is not passed on by copy.
     */
    @JvmField var imageUrl: String? = null

    override fun measure(context: Context, configuration: Configuration?) {
        // The URL is requested at the same fixed width and height that these dimens give the
        // image.
        val imageWidth = ContextColors.dimenPx(R.dimen.block_s_image_width, context)
        val imageHeight = ContextColors.dimenPx(R.dimen.block_s_image_height, context)
        imageUrl = article.getListingImageUrl(context, imageWidth, imageHeight, configuration)
        val hasLiveOrSubTag = hasLiveTag || hasSubTag
        val hasRubricTag = rubricTagTitle != null
        val titleHeight = kotlin.run {
            // The title width is the screen minus both horizontal margins, the title's end margin
            // and the image width. For example, 1080 − 32 − 12 − 100 − 32 = 904 px.
            val maxWidth = screenWidth() - ContextColors.sumDimens(context, R.dimen.horizontal_margin, R.dimen.block_s_title_margin_end, R.dimen.block_s_image_width, R.dimen.horizontal_margin)
            // The last argument is a lambda that takes a height and a paint, calls
            // MultiLambda(context, 1) with them, and casts the result to Int.
            title.measureTextHeight(context, R.dimen.body2_text_size, R.dimen.body2_line_height, R.font.golos_demi_bold, maxWidth, { height, paint -> MultiLambda(context, 1).invoke(height, paint) as Int })
        }
        // -1 is passed in place of a resource id for absent parts, here and in the next four
        // values.
        val specialTagsMarginTop = if (hasLiveOrSubTag) R.dimen.block_s_special_tags_margin_top else -1
        val tagsHeight = if (hasLiveOrSubTag) R.dimen.tags_height else -1
        // Without the live/sub tag row, the title takes the "gone" top-margin resource.
        val titleMarginTop = if (hasLiveOrSubTag) R.dimen.block_s_title_margin_top else R.dimen.block_s_title_margin_top_gone
        val rubricMarginTop = if (hasRubricTag) R.dimen.block_s_rubric_tag_margin_top else -1
        val rubricTagsHeight = if (hasRubricTag) R.dimen.tags_height else -1
        val titleTotalHeight = titleHeight + ContextColors.sumDimens(
            context,
            specialTagsMarginTop,
            tagsHeight,
            titleMarginTop,
            rubricMarginTop,
            rubricTagsHeight,
            R.dimen.block_s_separator_margin_top,
            R.dimen.separator_size
        )
        // The image's top margin also depends on the tag row, so the image column changes along
        // with the text column.
        val imageMarginTop = if (hasLiveOrSubTag) R.dimen.block_s_image_margin_top else R.dimen.block_s_image_margin_top_gone
        val sizeTotalHeight = ContextColors.sumDimens(
            context,
            imageMarginTop,
            R.dimen.block_s_image_height,
            R.dimen.block_s_separator_margin_top,
            R.dimen.separator_size
        )
        // For example, a text column of 140 px and an image column of 8 + 90 + 12 + 1 = 111 px
        // give a height of 140.
        height = max(titleTotalHeight, sizeTotalHeight)
    }

    /**
     * The new item starts with imageUrl null, so measure has to run again on it.
     */
    override fun copy(): ViewItem {
        return ArticleSViewItem(article, title, textColor, bgColor, separatorColor, hasLiveTag, hasSubTag, rubricTagTitle, rubricTagTarget)
    }





    public override fun toString(): String {
        return "ArticleSViewItem(article=$article, title=$title, textColor=$textColor, bgColor=$bgColor, separatorColor=$separatorColor, hasLiveTag=$hasLiveTag, hasSubTag=$hasSubTag, rubricTagTitle=$rubricTagTitle, rubricTagTarget=$rubricTagTarget)"
    }

    /**
     * Each step multiplies by 31 before adding. Booleans add 1 or 0, and null rubric strings add
     * 0.
     */
    public override fun hashCode(): Int {
        var result = article.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + textColor
        result = 31 * result + bgColor
        result = 31 * result + separatorColor
        result = 31 * result + (if (hasLiveTag) 1 else 0)
        result = result * 31 + (if (hasSubTag) 1 else 0)
        result = result * 31 + (rubricTagTitle?.hashCode() ?: 0)
        result = result * 31 + (rubricTagTarget?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the nine constructor values one by one and stops at the first difference.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ArticleSViewItem) {
            return false
        }
        val item = other
        if (article != item.article) {
            return false
        }
        if (title != item.title) {
            return false
        }
        if (textColor != item.textColor) {
            return false
        }
        if (bgColor != item.bgColor) {
            return false
        }
        if (separatorColor != item.separatorColor) {
            return false
        }
        if (hasLiveTag != item.hasLiveTag) {
            return false
        }
        if (hasSubTag != item.hasSubTag) {
            return false
        }
        if (rubricTagTitle != item.rubricTagTitle) {
            return false
        }
        if (rubricTagTarget != item.rubricTagTarget) {
            return false
        }
        return true
    }
}
