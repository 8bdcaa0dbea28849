/*
 * Describes a row that shows two articles side by side and computes the row's pixel height before
 * it is displayed. measure runs measureHeight once per column, first then second, and keeps the
 * taller result as height, so both columns share one row height. Each measureHeight call also
 * stores that column's listing image URL in its own half of imageUrls and leaves the other half as
 * it was. Every Pair is indexed by column: .first holds the first article's values and .second the
 * second's.
 */
package app.article

import android.content.Context
import app.ui.ContextColors
import dimens.measureTextHeight
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.screenWidth
import kotlin.math.max

/**
 * The id passed to ViewItem joins both article ids with ';'. For example, ids 12 and 34 give
 * "12;34".
 */
class ArticleMViewItem (
    @JvmField val articles: Pair<Article, Article>,
    @JvmField val titles: Pair<String?, String?>,
    override val textColor: Int,
    override val bgColor: Int,
    @JvmField val separatorColorVertical: Int,
    override val separatorColor: Int,
    @JvmField val hasLiveTag: Pair<Boolean, Boolean>,
    @JvmField val hasSubTag: Pair<Boolean, Boolean>,
    @JvmField val rubricTagTitle: Pair<String?, String?>,
    @JvmField val rubricTagTarget: Pair<String?, String?>,
): ViewItem(articles.first.id.toString()+";"+articles.second.id.toString(), textColor, bgColor, separatorColor) {


    /**
     * Filled by measureHeight and stays (null, null) until measure runs. It is not part of equals,
     * hashCode or copy.
     */
    @JvmField var imageUrls: Pair<String?, String?> = Pair(null, null)

    override fun measure(context: Context, configuration: Configuration?) {
        val hasTags = hasLiveTag.first || hasSubTag.first
        val hasRubricTag = rubricTagTitle.first != null
        val height1 = measureHeight(context, hasTags, hasRubricTag, titles.first, true, configuration)
        val hasTags2 = hasLiveTag.second || hasSubTag.second
        val hasRubricTag2 = rubricTagTitle.second != null
        val height2 = measureHeight(context, hasTags2, hasRubricTag2, titles.second, false, configuration)
        // The shorter column takes the height of the taller one. For example, column heights of
        // 410 and 455 px give 455.
        height = max(height1, height2)
    }

    fun measureHeight(
        context: Context,
        hasTags: Boolean,
        hasRubricTag: Boolean,
        title: String?,
        first: Boolean,
        configuration: Configuration?
    ): Int {
        // Subtracts both outer margins, both item margins and the one separator between the
        // columns from the screen width. For example, 1080 − 2·32 − 2·8 − 2 = 998 px.
        val totalWidth = screenWidth() - ContextColors.dimenPx(R.dimen.horizontal_margin, context) * 2 - ContextColors.dimenPx(R.dimen.block_m_item_margin, context) * 2 - ContextColors.dimenPx(R.dimen.separator_size, context)
        // Integer division drops an odd pixel, so 999 would also give 499.
        val itemWidth = totalWidth / 2
        // ratioHeight turns itemWidth into the image height using the ratio string resource, and
        // the image is as wide as the item.
        val itemImageRatioString = ContextColors.ratioHeight(context, R.string.block_article_m_item_image_ratio, itemWidth)
        val imageWidth = itemWidth
        val imageHeight = itemImageRatioString
        val itemImage = if (first) articles.first else articles.second
        val url = itemImage.getListingImageUrl(context, imageWidth, imageHeight, configuration)
        // Only this column's half is replaced, so the two calls made from measure don't overwrite
        // each other's URL.
        imageUrls = if (first) Pair(url, imageUrls.second) else Pair(imageUrls.first, url)
        // -1 is passed in place of a resource id when a part is absent. The same applies to
        // tagsHeight and to the two rubric values below.
        val specialTagsMarginTop = if (hasTags) R.dimen.block_m_slider_item_special_tags_margin_top else -1
        val tagsHeight = if (hasTags) R.dimen.tags_height else -1
        // Without tags, the title uses a separate "gone" top-margin resource.
        val titleMargin = if (hasTags) R.dimen.block_m_slider_item_title_margin_top else R.dimen.block_m_slider_item_title_margin_top_gone
        // The title is nullable and is measured by the String? extension at the column width.
        val titleHeight = title.measureTextHeight(context, R.dimen.body2_text_size, R.dimen.body2_line_height, R.font.golos_demi_bold, itemWidth)
        val rubricTagMarginTop = if (hasRubricTag) R.dimen.block_m_slider_item_special_tags_margin_top else -1
        val rubricTagHeight = if (hasRubricTag) R.dimen.tags_height else -1
        // The height is the image height plus the title height plus the summed dimens: the
        // separator margins and size, and the optional tag and rubric rows.
        return itemImageRatioString + titleHeight + ContextColors.sumDimens(
            context,
            R.dimen.block_m_vertical_separator_margin_top,
            R.dimen.block_m_vertical_separator_margin_bottom,
            R.dimen.separator_size,
            specialTagsMarginTop,
            tagsHeight,
            titleMargin,
            rubricTagMarginTop,
            rubricTagHeight
        )
    }

    /**
     * Builds a new item from the constructor values only. imageUrls starts at (null, null), so
     * measure has to run on the copy to fill it.
     */
    override fun copy(): ViewItem {
        return ArticleMViewItem(articles, titles, textColor, bgColor, separatorColorVertical, separatorColor, hasLiveTag, hasSubTag, rubricTagTitle, rubricTagTarget)
    }


    public override fun toString(): String {
        return "ArticleMViewItem(articles=$articles, title=$titles, textColor=$textColor, bgColor=$bgColor, separatorColorVerticale=$separatorColorVertical, separatorColor=$separatorColor, hasLiveTag=$hasLiveTag, hasSubTag=$hasSubTag, rubricTagTitle=$rubricTagTitle, rubricTagTarget=$rubricTagTarget)"
    }

    /**
     * Folds all ten constructor values together with the multiplier 31. imageUrls is left out,
     * matching equals.
     */
    public override fun hashCode(): Int {
        var result = articles.hashCode()
        result = 31 * result + titles.hashCode()
        result = 31 * result + textColor
        result = 31 * result + bgColor
        result = 31 * result + separatorColorVertical
        result = 31 * result + separatorColor
        result = 31 * result + hasLiveTag.hashCode()
        result = 31 * result + hasSubTag.hashCode()
        result = 31 * result + rubricTagTitle.hashCode()
        result = 31 * result + rubricTagTarget.hashCode()
        return result
    }

    /**
     * Compares the same ten values as hashCode, one at a time, and returns false at the first
     * difference.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ArticleMViewItem) {
            return false
        }
        val item = other
        if (this.articles != item.articles) {
            return false
        }
        if (this.titles != item.titles) {
            return false
        }
        if (this.textColor != item.textColor) {
            return false
        }
        if (this.bgColor != item.bgColor) {
            return false
        }
        if (this.separatorColorVertical != item.separatorColorVertical) {
            return false
        }
        if (this.separatorColor != item.separatorColor) {
            return false
        }
        if (this.hasLiveTag != item.hasLiveTag) {
            return false
        }
        if (this.hasSubTag != item.hasSubTag) {
            return false
        }
        if (this.rubricTagTitle != item.rubricTagTitle) {
            return false
        }
        if (this.rubricTagTarget != item.rubricTagTarget) {
            return false
        }
        return true
    }




}
