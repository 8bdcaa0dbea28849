/*
 * Computes the pixel height of a compact, text-only article block. It has no image, so no URL is
 * resolved. measure measures the title in the body2 style at the screen width less both horizontal
 * margins. It then adds spacing dimens chosen by whether the live or sub tag row and the rubric
 * tag are present. The result is written to the inherited height.
 */
package app.article

import dimens.screenWidth
import android.content.Context
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.sumDimens
import dimens.measureTextHeight

/**
 * Same constructor fields as the XL item; only measure differs, laying out spacing around the
 * rubric tag differently.
 */
data class ArticleXsViewItem(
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

    override fun measure(context: Context, configuration: Configuration?) {
        val hasLayerTags = hasLiveTag || hasSubTag
        val hasRubricTag = rubricTagTitle != null
        // Content width leaves out the horizontal margin on both sides, as the title's wrapping
        // width.
        val contentWidth = screenWidth() - context.sumDimens(R.dimen.horizontal_margin, R.dimen.horizontal_margin)
        val textHeight = title.measureTextHeight(
            context = context,
            textSize = R.dimen.body2_text_size,
            lineHeight = R.dimen.body2_line_height,
            fontFamily = R.font.golos_demi_bold,
            maxWidth = contentWidth
        )

        // -1 stands for a dimension that is left out
        val specialTagsMarginTopRes = if (hasLayerTags) R.dimen.block_xs_special_tags_margin_top else -1
        val tags = if (hasLayerTags) R.dimen.tags_height else -1
        // The title top margin is always counted, taking the _gone size when there is no special
        // tag row.
        val titleMarginTop = if (hasLayerTags) R.dimen.block_xs_title_margin_top else R.dimen.block_xs_title_margin_top_gone
        // Here the rubric spacing is counted as a bottom margin under the title plus a bottom
        // margin after the tag, not as a top margin before it.
        val titleMarginBottom = if (hasRubricTag) R.dimen.block_xs_title_margin_bottom else R.dimen.block_xs_title_margin_bottom_gone
        val rubricTagsHeight = if (hasRubricTag) R.dimen.tags_height else -1
        val rubricTagsMarginBottomRes = if (hasRubricTag) R.dimen.block_xs_rubric_tag_margin_bottom else -1

        // Unlike the XL and XXL items, no separator top margin is added here, only the separator's
        // own size.
        height = textHeight +
            context.sumDimens(
                specialTagsMarginTopRes,
                tags,
                titleMarginTop,
                titleMarginBottom,
                rubricTagsHeight,
                rubricTagsMarginBottomRes,
                R.dimen.separator_size
            )
    }

    override fun copy() = ArticleXsViewItem(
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
