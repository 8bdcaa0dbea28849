/*
 * Computes the pixel height of the largest article block: an image, a title, a subtitle and
 * optional tag rows. It also picks the listing image URL sized to that image. measure takes the
 * content width as the screen width less both horizontal margins and derives the image height from
 * the XXL ratio resource. It measures the title in the h4 style and the subtitle in the body1
 * regular style, then adds spacing dimens chosen by which tags are present. listingImageUrl is
 * filled only by measure.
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
 * Like the XL item, plus a subtitle that always takes part in the height.
 */
data class ArticleXxlViewItem(
    @JvmField val article: Article,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int,
    @JvmField val hasLiveTag: Boolean,
    @JvmField val hasSubTag: Boolean,
    @JvmField val rubricTagTitle: String?,
    @JvmField val rubricTagTarget: String?
) : ViewItem(article.id.toString(), textColor, bgColor, separatorColor) {

    /**
     * Null until measure runs, and null again on any copy, since copy passes only constructor
     * values.
     */
    @JvmField var listingImageUrl: String? = null

    override fun measure(context: Context, configuration: Configuration?) {
        val hasLayerTags = hasLiveTag || hasSubTag
        val hasRubricTag = rubricTagTitle != null
        val contentWidth = screenWidth() - R.dimen.horizontal_margin.dimenPx(context) * 2
        // The ratio resource is separate from the XL one, so the two blocks can use different
        // image shapes at the same width.
        val imageHeight = context.ratioHeight(R.string.block_article_xxl_image_ratio, contentWidth)
        listingImageUrl = article.getListingImageUrl(context, contentWidth, imageHeight, configuration)
        val imageTextHeight = title.measureTextHeight(
            context = context,
            textSize = R.dimen.h4_text_size,
            lineHeight = R.dimen.h4_line_height,
            fontFamily = R.font.golos_demi_bold,
            maxWidth = contentWidth
        )
        // The subtitle wraps at the same content width as the title.
        val textHeight = subtitle.measureTextHeight(
            context = context,
            textSize = R.dimen.body1_text_size,
            lineHeight = R.dimen.body1_line_height,
            fontFamily = R.font.golos_regular,
            maxWidth = contentWidth
        )

        // -1 stands for a dimension that is left out
        val specialTagsMarginTopRes = if (hasLayerTags) R.dimen.block_xxl_special_tags_margin_top else -1
        val tags = if (hasLayerTags) R.dimen.tags_height else -1
        // The title top margin is always counted, using the _gone size when no tag row sits above
        // the title.
        val titleMarginTop = if (hasLayerTags) R.dimen.block_xxl_title_margin_top else R.dimen.block_xxl_title_margin_top_gone
        val rubricTagsMarginTopRes = if (hasRubricTag) R.dimen.block_xxl_rubric_tag_margin_top else -1
        val rubricTagsHeightRes = if (hasRubricTag) R.dimen.tags_height else -1

        // Sums image, title and subtitle heights with the spacing. The subtitle top margin,
        // separator margin and separator size are added in every case.
        height = imageHeight +
            imageTextHeight +
            textHeight +
            context.sumDimens(
                specialTagsMarginTopRes,
                tags,
                titleMarginTop,
                R.dimen.block_xxl_subtitle_margin_top,
                rubricTagsMarginTopRes,
                rubricTagsHeightRes,
                R.dimen.block_xxl_separator_margin_top,
                R.dimen.separator_size
            )
    }

    override fun copy() = ArticleXxlViewItem(
        article = article,
        title = title,
        subtitle = subtitle,
        textColor = textColor,
        bgColor = bgColor,
        separatorColor = separatorColor,
        hasLiveTag = hasLiveTag,
        hasSubTag = hasSubTag,
        rubricTagTitle = rubricTagTitle,
        rubricTagTarget = rubricTagTarget
    )
}
