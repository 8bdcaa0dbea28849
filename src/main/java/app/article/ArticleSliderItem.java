/*
 * Slider entry for one article. Once prepared with a context, it resolves its listing image URL
 * and computes its pixel height from the image size, the tag rows, the title text and an optional
 * rubric tag. The constructor only stores data, so prepare must run before imageUrl or height are
 * read, because both are filled only there. Equality, hashing and the text form cover the
 * constructor fields and leave out imageUrl and height.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.Configuration;

import app.dispatch.TextBuilder;
import dimens.Dimens;
import app.ui.ContextColors;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleSliderItem extends ItemBase {
    public final Article article;
    public final String title;
    public final int textColor;
    public final boolean hasLiveTag;
    public final boolean hasSubTag;
    public String imageUrl;
    public final String rubricTagTitle;
    public final String rubricTagTarget;

    /**
     * Only title is null-checked, but prepare and hashCode both dereference article, so it must be
     * non-null too. hasLiveTag is fixed to false here, so for every instance the live-or-sub tag
     * tests below reduce to hasSubTag.
     */
    public ArticleSliderItem(Article article, String title, int textColor, boolean hasSubTag, String rubricTagTitle, String rubricTagTarget) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.article = article;
        this.title = title;
        this.textColor = textColor;
        this.hasLiveTag = false;
        this.hasSubTag = hasSubTag;
        this.rubricTagTitle = rubricTagTitle;
        this.rubricTagTarget = rubricTagTarget;
    }

    @Override // app.article.ItemBase
    public final int prepare(Context context, Configuration configuration) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The image width also bounds the title measurement below, so the title is measured as
        // wrapping at the image's width.
        int imageWidth = ContextColors.dimenPx(R.dimen.block_m_slider_item_image_width, context);
        int imageHeight = ContextColors.dimenPx(R.dimen.block_m_slider_item_image_height, context);
        this.imageUrl = this.article.getListingImageUrl(context, imageWidth, imageHeight, configuration);
        // Height is the sum of five parts: the image height, then the tag row and its margin when
        // a live or sub tag is shown, then the title's top margin (a different dimension when tags
        // are shown), then the measured title text, then the rubric tag row when rubricTagTitle is
        // non-null. The sum is stored in the inherited height field and also returned.
        return this.height = imageHeight +
            ContextColors.dimenIf(context, this.hasLiveTag || this.hasSubTag, 0, R.dimen.block_m_slider_item_special_tags_margin_top, R.dimen.tags_height) +
            ContextColors.dimenIf(context, this.hasLiveTag || this.hasSubTag, ContextColors.dimenPx(R.dimen.block_m_slider_item_title_margin_top_gone, context), R.dimen.block_m_slider_item_title_margin_top) +
            Dimens.measureTextHeight(this.title, context, R.dimen.body2_text_size, R.dimen.body2_line_height, R.font.golos_demi_bold, imageWidth) +
            ContextColors.dimenIf(context, this.rubricTagTitle != null, 0, R.dimen.block_m_slider_item_special_tags_margin_top, R.dimen.tags_height);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleSliderItem)) {
            return false;
        }
        ArticleSliderItem articleSliderItem = (ArticleSliderItem) obj;
        if (!Intrinsics.areEqual(this.article, articleSliderItem.article)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, articleSliderItem.title)) {
            return false;
        }
        if (this.textColor != articleSliderItem.textColor) {
            return false;
        }
        if (this.hasLiveTag != articleSliderItem.hasLiveTag) {
            return false;
        }
        if (this.hasSubTag != articleSliderItem.hasSubTag) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rubricTagTitle, articleSliderItem.rubricTagTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rubricTagTarget, articleSliderItem.rubricTagTarget)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is a multiply-by-31 chain over the constructor fields in declaration order.
        // Booleans count as 1 or 0 and a null rubric string counts as 0, so items whose other
        // fields are equal and whose rubric tags are both null hash alike.
        int titleHash = (DataClassHelpers.stringHashStep(this.title, this.article.hashCode() * 31, 31) + this.textColor) * 31;
        int liveTagHash = (titleHash + (this.hasLiveTag ? 1 : 0)) * 31;
        int subTagHash = (liveTagHash + (this.hasSubTag ? 1 : 0)) * 31;
        String tagTitle = this.rubricTagTitle;
        int tagTitleHash = (subTagHash + (tagTitle == null ? 0 : tagTitle.hashCode())) * 31;
        String tagTarget = this.rubricTagTarget;
        return tagTitleHash + (tagTarget != null ? tagTarget.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text form uses the label Item rather than the class name.
        StringBuilder builder = new StringBuilder("Item(article=");
        builder.append(this.article);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", hasLiveTag=");
        builder.append(this.hasLiveTag);
        builder.append(", hasSubTag=");
        builder.append(this.hasSubTag);
        builder.append(", rubricTagTitle=");
        builder.append(this.rubricTagTitle);
        builder.append(", rubricTagTarget=");
        return TextBuilder.describe(builder, this.rubricTagTarget, ")");
    }
}
