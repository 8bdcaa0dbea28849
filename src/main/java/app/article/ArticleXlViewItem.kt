/*
 * Computes, before layout, the pixel height of a large article block made of an image, a title and
 * optional tag rows, and picks the listing image URL for that size. measure takes the content
 * width as the screen width less the horizontal margin on both sides. It derives the image height
 * from a ratio string resource, measures the title at that width, then adds spacing dimens chosen
 * by which tags are present. listingImageUrl is only set inside measure, so it must run before
 * that field is read.
 */
package app.article

import dimens.screenWidth
import android.content.Context
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.dimenPx
import dimens.ratioHeight
import dimens.sumDimens
import dimens.measureTextHeight

/**
 * Keyed in ViewItem by the article id. The live and sub flags share one tag row, and the rubric
 * tag counts only when rubricTagTitle is non-null.
 */
data class ArticleXlViewItem(
    @JvmField val article: Article,
    @JvmField val title: String,
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int,
    @JvmField val hasLiveTag: Boolean,
    @JvmField val hasSubTag: Boolean,
    @JvmField val rubricTagTitle: String?,
    @JvmField val rubricTagTarget: String?
) : ViewItem(article.id.toString(), textColor, bgColor, separatorColor) {

    /**
     * Null until measure runs. A copy starts with null again, because copy passes only constructor
     * values.
     */
    @JvmField var listingImageUrl: String? = null

    override fun measure(context: Context, configuration: Configuration?) {
        // Either flag alone adds the special tag row and its top margin, and switches the title
        // margin away from its _gone variant.
        val hasLayerTags = hasLiveTag || hasSubTag
        val hasRubricTag = rubricTagTitle != null
        // For example, a 1080 px screen with 48 px margins gives 984 px, which both the image and
        // the title use.
        val contentWidth = screenWidth() - R.dimen.horizontal_margin.dimenPx(context) * 2
        val imageHeight = context.ratioHeight(R.string.block_article_xl_image_ratio, contentWidth)
        listingImageUrl = article.getListingImageUrl(context, contentWidth, imageHeight, configuration)
        val imageTextHeight = title.measureTextHeight(
            context = context,
            textSize = R.dimen.h4_text_size,
            lineHeight = R.dimen.h4_line_height,
            fontFamily = R.font.golos_demi_bold,
            maxWidth = contentWidth
        )

        // -1 stands for a dimension that is left out
        val specialTagsMarginTopRes = if (hasLayerTags) R.dimen.block_xl_special_tags_margin_top else -1
        val tags = if (hasLayerTags) R.dimen.tags_height else -1
        // The title top margin is always counted; only its size depends on whether a tag row is
        // above it.
        val titleMarginTop = if (hasLayerTags) R.dimen.block_xl_title_margin_top else R.dimen.block_xl_title_margin_top_gone
        val rubricTagsMarginTopRes = if (hasRubricTag) R.dimen.block_xl_rubric_tag_margin_top else -1
        val rubricTagsHeightRes = if (hasRubricTag) R.dimen.tags_height else -1

        // The separator's top margin and size are added whatever tags are present.
        height = imageHeight +
            imageTextHeight +
            context.sumDimens(
                specialTagsMarginTopRes,
                tags,
                titleMarginTop,
                rubricTagsMarginTopRes,
                rubricTagsHeightRes,
                R.dimen.block_xl_separator_margin_top,
                R.dimen.separator_size
            )
    }

    override fun copy() = ArticleXlViewItem(
        article = article,
        title = title,
        textColor = textColor,
        bgColor = bgColor,
        separatorColor = separatorColor,
        hasLiveTag = hasLiveTag,
        hasSubTag = hasSubTag,
        rubricTagTitle = rubricTagTitle,
        rubricTagTarget = rubricTagTarget
    )
}
