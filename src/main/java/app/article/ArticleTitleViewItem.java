/*
 * Block title entry whose height is its top and bottom margins plus the measured title text, using
 * a larger italic style when the title is a link. The title doubles as the ViewItem key, and
 * target and targetType are carried along unchanged. copy rebuilds the item from its constructor
 * fields, so a copy must be measured again. Equality, hashing and the text form cover all seven
 * constructor fields.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.Configuration;

import app.dispatch.TextBuilder;
import dimens.Dimens;
import app.ui.ContextColors;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleTitleViewItem extends ViewItem {
    public final String title;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;
    public final boolean isLinkTitle;
    public final String target;
    public final String targetType;

    /**
     * No parameter is null-checked here. hashCode dereferences title, so a null title only fails
     * once the item is hashed.
     */
    public ArticleTitleViewItem(String title, int textColor, int bgColor, int separatorColor, boolean isLinkTitle, String target, String targetType) {
        super(title, textColor, bgColor, separatorColor);
        this.title = title;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
        this.isLinkTitle = isLinkTitle;
        this.target = target;
        this.targetType = targetType;
    }

    @Override // app.article.ViewItem
    public final void measure(Context context, Configuration configuration) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Link titles use the h2 text size with the bold italic font. Other titles use h8 with the
        // demi bold font. The line height is h2 in both cases.
        this.height =
            ContextColors.dimenSum(context, R.dimen.block_title_margin_top, R.dimen.block_title_margin_bottom) +
            Dimens.measureTextHeight(
                this.title, context, this.isLinkTitle ? R.dimen.h2_text_size : R.dimen.h8_text_size, R.dimen.h2_line_height,
                this.isLinkTitle ? R.font.questa_bold_italic : R.font.golos_demi_bold
            );
    }

    @Override // app.article.ViewItem
    public final ViewItem copy() {
        // The new instance starts with height, itemsHeight and spacing at 0, so measure must run
        // again on the copy.
        return new ArticleTitleViewItem(this.title, this.textColor, this.bgColor, this.separatorColor, this.isLinkTitle, this.target, this.targetType);
    }

    @Override // app.article.ViewItem
    public final int getBgColor() {
        return this.bgColor;
    }

    @Override // app.article.ViewItem
    public final int getSeparatorColor() {
        return this.separatorColor;
    }

    @Override // app.article.ViewItem
    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleTitleViewItem)) {
            return false;
        }
        ArticleTitleViewItem articleTitleViewItem = (ArticleTitleViewItem) obj;
        if (!Intrinsics.areEqual(this.title, articleTitleViewItem.title)) {
            return false;
        }
        if (this.textColor != articleTitleViewItem.textColor) {
            return false;
        }
        if (this.bgColor != articleTitleViewItem.bgColor) {
            return false;
        }
        if (this.separatorColor != articleTitleViewItem.separatorColor) {
            return false;
        }
        if (this.isLinkTitle != articleTitleViewItem.isLinkTitle) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, articleTitleViewItem.target)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetType, articleTitleViewItem.targetType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with a multiplier of 31, with isLinkTitle counted
        // as 1 or 0. A null target or targetType contributes 0 in the lines below.
        int linkHash =
            (((((this.title.hashCode() * 31 + this.textColor) * 31 + this.bgColor) * 31 + this.separatorColor) * 31) + (this.isLinkTitle ? 1 : 0)) * 31;
        String targetValue = this.target;
        int targetHash = (linkHash + (targetValue == null ? 0 : targetValue.hashCode())) * 31;
        String type = this.targetType;
        return targetHash + (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ArticleTitleViewItem(title=");
        builder.append(this.title);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", bgColor=");
        builder.append(this.bgColor);
        builder.append(", separatorColor=");
        builder.append(this.separatorColor);
        builder.append(", isLinkTitle=");
        builder.append(this.isLinkTitle);
        builder.append(", target=");
        builder.append(this.target);
        builder.append(", targetType=");
        return TextBuilder.describe(builder, this.targetType, ")");
    }
}
