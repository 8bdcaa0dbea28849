/*
 * Block wrapping a piece of HTML. When measured, it takes the web view server from the
 * configuration, asks it to render the content and keeps the server's base URL alongside. The key
 * is the content with its declared height appended. measure sets only renderedHtml and serverUrl,
 * never the inherited height, and these two derived fields stay out of equality, hashing and the
 * text form.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.data.entities.models.configuration.WebViewServer;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.FontSize;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlViewItem extends ViewItem {
    public final String htmlContent;
    /**
     * This is the declared height given at construction, separate from the inherited height field
     * that ViewItem keeps.
     */
    public final int contentHeight;
    public final FontSize webViewFontSize;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;
    public String renderedHtml;
    public String serverUrl;

    public HtmlViewItem(String htmlContent, int contentHeight, FontSize webViewFontSize, int textColor, int bgColor, int separatorColor) {
        // The key comes from string concatenation: content "<p>a</p>" with height 120 gives the
        // key "<p>a</p>120". It is built before the null checks below run.
        super(htmlContent + contentHeight, textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(htmlContent, "htmlContent");
        Intrinsics.checkNotNullParameter(webViewFontSize, "webViewFontSize");
        this.htmlContent = htmlContent;
        this.contentHeight = contentHeight;
        this.webViewFontSize = webViewFontSize;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    @Override
    public final void measure(Context context, Configuration configuration) {
        WebViewServer webView;
        WebViewServer webView2;
        // With no configuration or no web view server, both serverUrl and renderedHtml become
        // null. The server is looked up separately for each of the two fields.
        this.serverUrl = (configuration == null || (webView = configuration.getWebView()) == null) ? null : webView.baseUrl;
        this.renderedHtml =
            (configuration == null || (webView2 = configuration.getWebView()) == null) ? null : webView2.renderHtml(this.htmlContent, this,
            this.webViewFontSize
        );
    }

    @Override
    public final ViewItem copy() {
        // A copy starts with null renderedHtml and serverUrl, so measure must run again before
        // they are read.
        return new HtmlViewItem(this.htmlContent, this.contentHeight, this.webViewFontSize, this.textColor, this.bgColor, this.separatorColor);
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
        if (!(obj instanceof HtmlViewItem)) {
            return false;
        }
        HtmlViewItem htmlViewItem = (HtmlViewItem) obj;
        if (!Intrinsics.areEqual(this.htmlContent, htmlViewItem.htmlContent)) {
            return false;
        }
        if (this.contentHeight != htmlViewItem.contentHeight) {
            return false;
        }
        if (this.webViewFontSize != htmlViewItem.webViewFontSize) {
            return false;
        }
        if (this.textColor != htmlViewItem.textColor) {
            return false;
        }
        if (this.bgColor != htmlViewItem.bgColor) {
            return false;
        }
        if (this.separatorColor != htmlViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is a multiply-by-31 chain in field order: htmlContent, contentHeight,
        // webViewFontSize, then the three colors.
        return ((((this.webViewFontSize.hashCode() + (((this.htmlContent.hashCode() * 31) + this.contentHeight) * 31)) * 31 + this.textColor) * 31 +
            this.bgColor) * 31) + this.separatorColor;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HtmlViewItem(htmlContent=");
        builder.append(this.htmlContent);
        // The label height= shows contentHeight, not the inherited height field.
        builder.append(", height=");
        builder.append(this.contentHeight);
        builder.append(", webViewFontSize=");
        builder.append(this.webViewFontSize);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", bgColor=");
        builder.append(this.bgColor);
        builder.append(", separatorColor=");
        builder.append(this.separatorColor);
        builder.append(')');
        return builder.toString();
    }
}
