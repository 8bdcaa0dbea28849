/*
 * Slider block over an array of articles whose child items are measured together to give the
 * block's total height. The key passed to ViewItem joins each article's ItemMapper.ARTICLE_ID
 * value with ';'. measure fills itemsHeight first and then derives height from it plus fixed
 * margins and a separator. Equality and hashing use the article array by content and the three
 * colors, but not items.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.Configuration;

import java.util.Arrays;
import java.util.List;

import app.dispatch.TextBuilder;
import app.ui.ContextColors;
import app.util.ItemMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleSpeakingSliderViewItem extends ViewItem {
    public final Article[] articles;
    public final List items;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    public ArticleSpeakingSliderViewItem(Article[] articles, List items, int textColor, int bgColor, int separatorColor) {
        // The super call must come first, so the key is built from articles before the null check
        // below runs. A limit of -1 joins every article without truncation.
        super(kotlin.collections.ArraysKt.joinToString(articles, ";", "", "", -1, "...", (kotlin.jvm.functions.Function1) ItemMapper.ARTICLE_ID), textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(articles, "articles");
        this.articles = articles;
        this.items = items;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    @Override
    public final void measure(Context context, Configuration configuration) {
        // All children are measured through one BlockConditionManager built from this context and
        // configuration.
        this.itemsHeight = ContextColors.measureAll(this.items, new BlockConditionManager(context, configuration, 1));
        // Height adds the recycler view's top margin, the separator's top margin and the separator
        // size to the children's height, so it relies on itemsHeight having just been set above.
        this.height =
            ContextColors.dimenSum(context, R.dimen.block_m_slider_recyclerview_margin_top, R.dimen.block_m_slider_separator_margin_top, R.dimen.separator_size) +
            this.itemsHeight;
    }

    @Override
    public final ViewItem copy() {
        return new ArticleSpeakingSliderViewItem(this.articles, this.items, this.textColor, this.bgColor, this.separatorColor);
    }

    @Override
    public final int getBgColor() {
        return this.bgColor;
    }

    @Override
    public final int getSeparatorColor() {
        return this.separatorColor;
    }

    @Override
    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can match. A null obj gives a null class here and
        // returns false.
        Class<?> cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        if (!Intrinsics.areEqual(ArticleSpeakingSliderViewItem.class, cls)) {
            return false;
        }
        if (!(obj instanceof ArticleSpeakingSliderViewItem)) {
            return false;
        }
        ArticleSpeakingSliderViewItem articleSpeakingSliderViewItem = (ArticleSpeakingSliderViewItem) obj;
        // Arrays.equals compares element by element, so two distinct arrays holding equal articles
        // in the same order count as equal.
        if (!Arrays.equals(this.articles, articleSpeakingSliderViewItem.articles)) {
            return false;
        }
        if (this.textColor != articleSpeakingSliderViewItem.textColor) {
            return false;
        }
        if (this.bgColor != articleSpeakingSliderViewItem.bgColor) {
            return false;
        }
        if (this.separatorColor != articleSpeakingSliderViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: an empty articles array hashes to 1 under Arrays.hashCode, so with all three
        // colors at 0 the result is 1 * 31 * 31 * 31 = 29791.
        return ((((Arrays.hashCode(this.articles) * 31) + this.textColor) * 31) + this.bgColor) * 31 + this.separatorColor;
    }

    @Override
    public final String toString() {
        StringBuilder builder = TextBuilder.startWith("ArticleSpeakingSliderViewItem(articles=", Arrays.toString(this.articles), ", items=");
        builder.append(this.items);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", bgColor=");
        builder.append(this.bgColor);
        builder.append(", separatorColor=");
        return TextBuilder.describeInt(builder, this.separatorColor, ")");
    }
}
