/*
 * Describes a hero block for one article, keyed by its id. measure() requests the listing image at
 * full screen width. It then measures the title and subtitle within that width less two horizontal
 * margins. The final height is those three heights plus fixed margins, and which margins are added
 * depends on the tag flags and whether a rubric title exists.
 */
package app.article

import android.content.Context
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import dimens.screenWidth
import dimens.ratioHeight
import dimens.sumDimens
import dimens.measureTextHeight

data class ArticleHeroViewItem(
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
) : ViewItem(
    article.id.toString(),
    textColor,
    bgColor,
    separatorColor
) {

    /**
     * Set only by measure(). It is null before that, and copy() builds a new instance in which it
     * is null again.
     */
    @JvmField var imageUrl: String? = null

    override fun measure(context: Context, configuration: Configuration?) {
        // Live and sub tags share one tags row, so either flag alone adds that row's margin and
        // height once.
        val hasSpecialTags = hasLiveTag || hasSubTag
        // A rubric tag counts as present for any non-null title, including an empty one;
        // rubricTagTarget plays no part in measuring.
        val hasRubricTag = rubricTagTitle != null
        // Image height follows the hero ratio for a width of screenWidth().
        val imageHeight = context.ratioHeight(R.string.block_article_hero_image_ratio, screenWidth())
        val imageWidth = screenWidth()
        imageUrl = article.getListingImageUrl(context, imageWidth, imageHeight, configuration)
        // Title and subtitle wrap within screenWidth() minus one horizontal margin on each side.
        val titleHeight = title.measureTextHeight(
            context,
            R.dimen.h4_text_size,
            R.dimen.h4_line_height,
            R.font.golos_demi_bold,
            maxWidth = (screenWidth() - context.sumDimens(
                R.dimen.horizontal_margin, R.dimen.horizontal_margin
            ))
        )
        val subtitleHeight = subtitle.measureTextHeight(
            context,
            R.dimen.body1_text_size,
            R.dimen.body1_line_height,
            R.font.golos_regular,
            maxWidth = (screenWidth() - context.sumDimens(
                R.dimen.horizontal_margin, R.dimen.horizontal_margin
            ))
        )
        // Where a tag row is absent, -1 goes in place of a resource id. The title margin switches
        // to its _gone variant when there are no special tags. For example, with both flags false
        // and no rubric title, only four dimensions are named: title margin gone, subtitle margin,
        // separator margin and separator size.
        val totalHeight = context.sumDimens(
            if (hasSpecialTags) R.dimen.block_hero_special_tags_margin_top else -1,
            if (hasSpecialTags) R.dimen.tags_height else -1,
            if (hasSpecialTags) R.dimen.block_hero_title_margin_top else R.dimen.block_hero_title_margin_top_gone,
            R.dimen.block_hero_subtitle_margin_top,
            if (hasRubricTag) R.dimen.block_hero_rubric_tag_margin_top else -1,
            if (hasRubricTag) R.dimen.tags_height else -1,
            R.dimen.block_hero_separator_margin_top,
            R.dimen.separator_size
        ) + imageHeight + titleHeight + subtitleHeight
        height = totalHeight
    }

    /**
     * Only constructor values carry over; imageUrl must be filled again by measure().
     */
    override fun copy(): ViewItem {
        return ArticleHeroViewItem(
            article,
            title,
            subtitle,
            textColor,
            bgColor,
            separatorColor,
            hasLiveTag,
            hasSubTag,
            rubricTagTitle,
            rubricTagTarget
        )
    }
}
