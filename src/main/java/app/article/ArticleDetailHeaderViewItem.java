/*
 * Holds everything an article detail header shows: rubric, title, subtitle, date styling, authors,
 * images, optional embedded HTML, access flags, web view font size and three colors. measure() is
 * the only method with side effects. It asks each image and then each author to prepare against
 * the context and configuration, then hands any embedded HTML to the configuration's web view
 * server together with this item and the font size. copy(), equals(), hashCode() and toString()
 * each cover the same seventeen fields, so items that compare equal also hash equally.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.data.entities.models.configuration.WebViewServer;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.FontSize;
import com.quarilor.android.domain.models.MenuItem;
import com.quarilor.android.domain.models.display.ArticleDetailDisplay;

import java.util.List;

import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleDetailHeaderViewItem extends ViewItem {
    public final ArticleDetailDisplay.Header header;
    public final String mainRubricTitle;
    public final MenuItem mainRubricMenuItem;
    public final String title;
    public final String subtitle;
    public final String date;
    public final int dateTextColor;
    public final float dateTextAlpha;
    public final List<AuthorItem> authors;
    public final List<ImageItem> images;
    public final String embeddedHtml;
    public final boolean isSubMode;
    public final boolean userHasAccess;
    public final FontSize webViewFontSize;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    /**
     * Only header, title, subtitle and webViewFontSize are rejected when null. mainRubricTitle,
     * mainRubricMenuItem, date, authors, images and embeddedHtml are accepted as null, although
     * measure() needs both lists and copy() needs the rubric title, date and lists to be non-null.
     */
    public ArticleDetailHeaderViewItem(ArticleDetailDisplay.Header header, String mainRubricTitle, MenuItem mainRubricMenuItem, String title, String subtitle, String date, int dateTextColor, float dateTextAlpha, List<AuthorItem> authors, List<ImageItem> images, String embeddedHtml, boolean isSubMode, boolean userHasAccess, FontSize webViewFontSize, int textColor, int bgColor, int separatorColor) {
        // The class name is the first super argument, so every instance passes the same string
        // there whatever its content. The super call runs before the null checks below.
        super(ArticleDetailHeaderViewItem.class.getName(), textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(webViewFontSize, "webViewFontSize");
        this.header = header;
        this.mainRubricTitle = mainRubricTitle;
        this.mainRubricMenuItem = mainRubricMenuItem;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.dateTextColor = dateTextColor;
        this.dateTextAlpha = dateTextAlpha;
        this.authors = authors;
        this.images = images;
        this.embeddedHtml = embeddedHtml;
        this.isSubMode = isSubMode;
        this.userHasAccess = userHasAccess;
        this.webViewFontSize = webViewFontSize;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    /**
     * The color getters return this class's own fields rather than anything read back from the
     * superclass.
     */
    @Override
    public int getTextColor() {
        return this.textColor;
    }

    @Override
    public int getBgColor() {
        return this.bgColor;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor;
    }

    @Override
    public void measure(Context context, Configuration configuration) {
        // Images are prepared before authors. Both lists are iterated without a null check, so a
        // null list throws here. The configuration is passed on as received, which may be null.
        for (ImageItem image : this.images) {
            image.prepare(context, configuration);
        }
        for (AuthorItem author : this.authors) {
            author.prepare(context, configuration);
        }
        // Rendering needs three things: embedded HTML, a configuration and a web view server on
        // that configuration. If any of them is null, rendering is skipped with no error, and the
        // images and authors above are still prepared.
        String html = this.embeddedHtml;
        if (html != null && configuration != null) {
            WebViewServer webView = configuration.getWebView();
            if (webView != null) {
                webView.renderHtml(html, this, this.webViewFontSize);
            }
        }
    }

    @Override
    public ViewItem copy() {
        ArticleDetailDisplay.Header header = this.header;
        String mainRubricTitle = this.mainRubricTitle;
        MenuItem menuItem = this.mainRubricMenuItem;
        int dateTextColor = this.dateTextColor;
        float dateTextAlpha = this.dateTextAlpha;
        String embeddedHtml = this.embeddedHtml;
        boolean isSubMode = this.isSubMode;
        boolean userHasAccess = this.userHasAccess;
        int textColor = this.textColor;
        int bgColor = this.bgColor;
        int separatorColor = this.separatorColor;
        // These checks are stricter than the constructor's. A header built with a null
        // mainRubricTitle, date, authors or images list can exist, but calling copy() on it
        // throws.
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(mainRubricTitle, "mainRubricTitle");
        String title = this.title;
        Intrinsics.checkNotNullParameter(title, "title");
        String subtitle = this.subtitle;
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        String date = this.date;
        Intrinsics.checkNotNullParameter(date, "date");
        List<AuthorItem> authors = this.authors;
        Intrinsics.checkNotNullParameter(authors, "authors");
        List<ImageItem> images = this.images;
        Intrinsics.checkNotNullParameter(images, "images");
        FontSize fontSize = this.webViewFontSize;
        Intrinsics.checkNotNullParameter(fontSize, "webViewFontSize");
        return new ArticleDetailHeaderViewItem(header, mainRubricTitle, menuItem, title, subtitle, date, dateTextColor, dateTextAlpha, authors, images, embeddedHtml, isSubMode, userHasAccess, fontSize, textColor, bgColor, separatorColor);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleDetailHeaderViewItem)) {
            return false;
        }
        ArticleDetailHeaderViewItem articleDetailHeaderViewItem = (ArticleDetailHeaderViewItem) other;
        // Intrinsics.areEqual is a null-safe equals, so two null rubric titles, menu items or
        // dates count as equal.
        if (!Intrinsics.areEqual(this.header, articleDetailHeaderViewItem.header) || !Intrinsics.areEqual(this.mainRubricTitle, articleDetailHeaderViewItem.mainRubricTitle) || !Intrinsics.areEqual(this.mainRubricMenuItem, articleDetailHeaderViewItem.mainRubricMenuItem) || !Intrinsics.areEqual(this.title, articleDetailHeaderViewItem.title) || !Intrinsics.areEqual(this.subtitle, articleDetailHeaderViewItem.subtitle) || !Intrinsics.areEqual(this.date, articleDetailHeaderViewItem.date) || this.dateTextColor != articleDetailHeaderViewItem.dateTextColor) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator.
        if (!(Float.compare(this.dateTextAlpha, articleDetailHeaderViewItem.dateTextAlpha) == 0) || !Intrinsics.areEqual(this.authors, articleDetailHeaderViewItem.authors) || !Intrinsics.areEqual(this.images, articleDetailHeaderViewItem.images) || !Intrinsics.areEqual(this.embeddedHtml, articleDetailHeaderViewItem.embeddedHtml)) {
            return false;
        }
        if (this.isSubMode != articleDetailHeaderViewItem.isSubMode) {
            return false;
        }
        // webViewFontSize is compared by reference, not through equals().
        if (this.userHasAccess != articleDetailHeaderViewItem.userHasAccess || this.webViewFontSize != articleDetailHeaderViewItem.webViewFontSize || this.textColor != articleDetailHeaderViewItem.textColor || this.bgColor != articleDetailHeaderViewItem.bgColor || this.separatorColor != articleDetailHeaderViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is seeded with header.hashCode() times 31, and each later field is folded in
        // with a multiplier of 31 in declaration order. The nullable mainRubricMenuItem and
        // embeddedHtml add 0 when null, and the booleans add 1 or 0. The alpha adds
        // Float.floatToIntBits, which matches the Float.compare test in equals(), so a negative
        // zero alpha hashes apart from a positive one, just as equals() keeps them apart.
        int m = DataClassHelpers.stringHashStep(this.mainRubricTitle,
                this.header.hashCode() * 31,
                31);
        MenuItem menuItem = this.mainRubricMenuItem;
        int hashCode = DataClassHelpers.listHashStep(this.images,
                DataClassHelpers.listHashStep(this.authors,
                        (((DataClassHelpers.stringHashStep(this.date, DataClassHelpers.stringHashStep(this.subtitle,
                                DataClassHelpers.stringHashStep(this.title,
                                        (m + (menuItem == null ? 0 : menuItem.hashCode())) * 31,
                                        31),
                                31),
                                31) + this.dateTextColor) * 31) + Float.floatToIntBits(this.dateTextAlpha)) * 31,
                        31),
                31);
        String html = this.embeddedHtml;
        // This finishes the fold with the HTML, the two flags, the font size and the three colors,
        // the same order in which equals() compares them.
        return ((((((((((hashCode + (html == null ? 0 : html.hashCode())) * 31) + (this.isSubMode ? 1 : 0)) * 31) + (this.userHasAccess ? 1 : 0)) * 31) + this.webViewFontSize.hashCode()) * 31) + this.textColor) * 31 + this.bgColor) * 31 + this.separatorColor;
    }

    @Override
    public String toString() {
        // Every field is listed in declaration order. The last value and the closing parenthesis
        // are appended by TextBuilder.appendInt, whose result is returned.
        StringBuilder sb = new StringBuilder("ArticleDetailHeaderViewItem(header=");
        sb.append(this.header);
        sb.append(", mainRubricTitle=");
        sb.append(this.mainRubricTitle);
        sb.append(", mainRubricMenuItem=");
        sb.append(this.mainRubricMenuItem);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", dateTextColor=");
        sb.append(this.dateTextColor);
        sb.append(", dateTextAlpha=");
        sb.append(this.dateTextAlpha);
        sb.append(", authors=");
        sb.append(this.authors);
        sb.append(", images=");
        sb.append(this.images);
        sb.append(", embeddedHtml=");
        sb.append(this.embeddedHtml);
        sb.append(", isSubMode=");
        sb.append(this.isSubMode);
        sb.append(", userHasAccess=");
        sb.append(this.userHasAccess);
        sb.append(", webViewFontSize=");
        sb.append(this.webViewFontSize);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", bgColor=");
        sb.append(this.bgColor);
        sb.append(", separatorColor=");
        return TextBuilder.appendInt(sb, this.separatorColor, ")");
    }
}
