/*
 * Holds the article body and the reader's access flags for one article detail screen. During
 * measure it turns the configuration's web view and paywall settings into the HTML, base URL,
 * paywall texts and free-reading ratio that the screen shows. The constructor stores its inputs
 * and seeds paywall defaults. measure then overwrites the derived fields, falling back to string
 * resources and a 0.2 ratio wherever a setting is missing. copy, equals, hashCode and toString use
 * the constructor fields only, so a copy must be measured again and the derived fields never
 * affect equality.
 */
package app.article;

import android.content.Context;

import app.dispatch.TextBuilder;

import com.quarilor.android.R;
import com.quarilor.android.data.entities.models.configuration.PaywallTextsServer;
import com.quarilor.android.data.entities.models.configuration.PaywallTextsSettingsServer;
import com.quarilor.android.data.entities.models.configuration.PaywallsSettings;
import com.quarilor.android.data.entities.models.configuration.WebViewServer;
import com.quarilor.android.domain.models.ArticleProfile;
import com.quarilor.android.domain.models.ArticleType;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.FontSize;

import kotlin.jvm.internal.Intrinsics;

/**
 * The three colors passed in are kept in this class's own fields, returned by the getters below,
 * and also handed to the base class.
 */
public final class ArticleDetailContentViewItem extends ViewItem {

    public final String htmlContent;
    public final ArticleProfile articleProfile;
    public final ArticleType articleType;
    public final boolean isSubMode;
    public final Integer teadsPid;
    public final String articleUrl;
    public final boolean userHasAccess;
    public final boolean isLoggedIn;
    public final boolean canShowTeads;
    public final FontSize webViewFontSize;
    /**
     * Set by measure from the configuration's web view. It stays null until then, and also when
     * the configuration or its web view is null.
     */
    public String webViewHtml;
    public String webViewUrl;
    /**
     * Starts empty. After measure it holds the configured web view paywall title, or the string
     * resource when that title is missing, so it is never null.
     */
    public String paywallTitle;
    public String paywallSubtitle;
    /**
     * The placement id read in measure. It is null whenever any step of the configuration chain is
     * null.
     */
    public String tagId;
    public String paywallButtonText;
    /**
     * Fraction of the configured free limit. It is 0.2 until measure runs and whenever no limit is
     * configured. A limit of 35 gives 35 / 100.0f = 0.35.
     */
    public float paywallRatio;
    public final int textColor2;
    public final int bgColor2;
    public final int separatorColor2;

    public ArticleDetailContentViewItem(String htmlContent, ArticleProfile articleProfile, ArticleType articleType, boolean isSubMode, Integer teadsPid, String articleUrl, boolean userHasAccess, boolean isLoggedIn, boolean canShowTeads, FontSize webViewFontSize, int textColor2, int bgColor2, int separatorColor2) {
        // The first base argument is the class name, so every instance of this type passes the
        // same string.
        super(ArticleDetailContentViewItem.class.getName(), textColor2, bgColor2, separatorColor2);
        // Only these four references are checked; the Integer id and articleUrl may be null.
        Intrinsics.checkNotNullParameter(htmlContent, "htmlContent");
        Intrinsics.checkNotNullParameter(articleProfile, "articleProfile");
        Intrinsics.checkNotNullParameter(articleType, "articleType");
        Intrinsics.checkNotNullParameter(webViewFontSize, "webViewFontSize");
        this.htmlContent = htmlContent;
        this.articleProfile = articleProfile;
        this.articleType = articleType;
        this.isSubMode = isSubMode;
        this.teadsPid = teadsPid;
        this.articleUrl = articleUrl;
        this.userHasAccess = userHasAccess;
        this.isLoggedIn = isLoggedIn;
        this.canShowTeads = canShowTeads;
        this.webViewFontSize = webViewFontSize;
        this.textColor2 = textColor2;
        this.bgColor2 = bgColor2;
        this.separatorColor2 = separatorColor2;
        // These defaults are the same ones measure falls back to, so an unmeasured item still has
        // non-null paywall texts and a ratio.
        this.paywallTitle = "";
        this.paywallButtonText = "";
        this.paywallRatio = 0.2f;
    }

    @Override
    public void measure(Context context, Configuration configuration) {
        String title;
        String button;
        Integer freeLimit;
        WebViewServer webView;
        WebViewServer webView2;
        PaywallsSettings paywallsSettings;
        PaywallTextsServer paywallTextsServer;
        PaywallTextsSettingsServer paywallTextsSettingsServer;
        // Each field reads the configuration chain on its own, and a null at any step yields null
        // instead of throwing. renderHtml also receives this item and the font size.
        this.webViewHtml = (configuration == null || (webView = configuration.getWebView()) == null) ? null : webView.renderHtml(this.htmlContent, this, this.webViewFontSize);
        this.webViewUrl = (configuration == null || (webView2 = configuration.getWebView()) == null) ? null : webView2.baseUrl;
        // The web view paywall texts carry no subtitle, so it stays null. Their placement id is the
        // tag the paywall button opens.
        this.paywallSubtitle = null;
        // Walks the chain configuration, paywall settings, texts, web view paywall, the same chain
        // the title and button below use.
        this.tagId = (configuration == null || (paywallsSettings = configuration.getPaywallsSettings()) == null || (paywallTextsServer = paywallsSettings.texts) == null || (paywallTextsSettingsServer = paywallTextsServer.getWebviewPaywall()) == null) ? null : paywallTextsSettingsServer.getFentenoPlacementId();
        // The title falls back to the string resource when the chain breaks or the configured
        // title itself is null. The context is only touched in this fallback.
        if (configuration == null || (paywallsSettings = configuration.getPaywallsSettings()) == null || (paywallTextsServer = paywallsSettings.texts) == null || (paywallTextsSettingsServer = paywallTextsServer.getWebviewPaywall()) == null || (title = paywallTextsSettingsServer.title) == null) {
            title = context.getString(R.string.view_subscription_webview_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        this.paywallTitle = title;
        // Same fallback rule for the button label, using its own string resource.
        if (configuration == null || (paywallsSettings = configuration.getPaywallsSettings()) == null || (paywallTextsServer = paywallsSettings.texts) == null || (paywallTextsSettingsServer = paywallTextsServer.getWebviewPaywall()) == null || (button = paywallTextsSettingsServer.button) == null) {
            button = context.getString(R.string.view_subscription_webview_button);
            Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
        }
        this.paywallButtonText = button;
        // The configured limit is a percentage.
        this.paywallRatio = (configuration == null || (paywallsSettings = configuration.getPaywallsSettings()) == null || (freeLimit = paywallsSettings.freeLimit) == null) ? 0.2f : freeLimit.intValue() / 100.0f;
    }

    /**
     * Builds a new item from the thirteen constructor fields. webViewHtml, webViewUrl, the paywall
     * texts, tagId and the ratio return to their constructor defaults until measure runs on the
     * copy. Object fields such as htmlContent and articleProfile are shared, not cloned.
     */
    @Override
    public ViewItem copy() {
        boolean isSubMode = this.isSubMode;
        Integer teadsPid = this.teadsPid;
        String articleUrl = this.articleUrl;
        boolean userHasAccess = this.userHasAccess;
        boolean isLoggedIn = this.isLoggedIn;
        boolean canShowTeads = this.canShowTeads;
        int textColor = this.textColor2;
        int bgColor = this.bgColor2;
        int separatorColor = this.separatorColor2;
        String htmlContent = this.htmlContent;
        Intrinsics.checkNotNullParameter(htmlContent, "htmlContent");
        ArticleProfile articleProfile = this.articleProfile;
        Intrinsics.checkNotNullParameter(articleProfile, "articleProfile");
        ArticleType articleType = this.articleType;
        Intrinsics.checkNotNullParameter(articleType, "articleType");
        FontSize webViewFontSize = this.webViewFontSize;
        Intrinsics.checkNotNullParameter(webViewFontSize, "webViewFontSize");
        // The argument order must follow the constructor's parameter list exactly, since several
        // neighbouring parameters share a type.
        return new ArticleDetailContentViewItem(htmlContent, articleProfile, articleType, isSubMode, teadsPid, articleUrl, userHasAccess, isLoggedIn, canShowTeads, webViewFontSize, textColor, bgColor, separatorColor);
    }

    @Override
    public int getBgColor() {
        return this.bgColor2;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor2;
    }

    @Override
    public int getTextColor() {
        return this.textColor2;
    }

    /**
     * Compares the thirteen constructor fields in declaration order and stops at the first
     * difference. Fields set by measure are not compared, so items with different rendered HTML
     * can still be equal. Intrinsics.areEqual treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleDetailContentViewItem)) {
            return false;
        }
        ArticleDetailContentViewItem articleDetailContentViewItem = (ArticleDetailContentViewItem) obj;
        if (!Intrinsics.areEqual(this.htmlContent, articleDetailContentViewItem.htmlContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.articleProfile, articleDetailContentViewItem.articleProfile)) {
            return false;
        }
        // articleType and webViewFontSize are compared by reference with !=.
        if (this.articleType != articleDetailContentViewItem.articleType) {
            return false;
        }
        if (this.isSubMode != articleDetailContentViewItem.isSubMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.teadsPid, articleDetailContentViewItem.teadsPid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.articleUrl, articleDetailContentViewItem.articleUrl)) {
            return false;
        }
        if (this.userHasAccess != articleDetailContentViewItem.userHasAccess) {
            return false;
        }
        if (this.isLoggedIn != articleDetailContentViewItem.isLoggedIn) {
            return false;
        }
        if (this.canShowTeads != articleDetailContentViewItem.canShowTeads) {
            return false;
        }
        if (this.webViewFontSize != articleDetailContentViewItem.webViewFontSize) {
            return false;
        }
        if (this.textColor2 != articleDetailContentViewItem.textColor2) {
            return false;
        }
        if (this.bgColor2 != articleDetailContentViewItem.bgColor2) {
            return false;
        }
        return this.separatorColor2 == articleDetailContentViewItem.separatorColor2;
    }

    /**
     * Folds the same thirteen fields as equals with factor 31, so equal items hash alike. Booleans
     * count as 1 or 0, a null id or URL counts as 0, and int overflow wraps silently.
     */
    public int hashCode() {
        int hashCode = ((((((this.htmlContent.hashCode() * 31) + this.articleProfile.hashCode()) * 31) + this.articleType.hashCode()) * 31) + (this.isSubMode ? 1 : 0)) * 31;
        Integer teadsPid = this.teadsPid;
        int hashCode2 = (hashCode + (teadsPid == null ? 0 : teadsPid.hashCode())) * 31;
        String articleUrl = this.articleUrl;
        return ((((((((((((((hashCode2 + (articleUrl != null ? articleUrl.hashCode() : 0)) * 31) + (this.userHasAccess ? 1 : 0)) * 31) + (this.isLoggedIn ? 1 : 0)) * 31) + (this.canShowTeads ? 1 : 0)) * 31) + this.webViewFontSize.hashCode()) * 31) + this.textColor2) * 31) + this.bgColor2) * 31) + this.separatorColor2;
    }

    /**
     * Prints only the constructor fields, labelling the colors textColor, bgColor and
     * separatorColor. The last color and the closing parenthesis go to TextBuilder.finish, whose
     * result is returned.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ArticleDetailContentViewItem(htmlContent=");
        sb.append(this.htmlContent);
        sb.append(", articleProfile=");
        sb.append(this.articleProfile);
        sb.append(", articleType=");
        sb.append(this.articleType);
        sb.append(", isSubMode=");
        sb.append(this.isSubMode);
        sb.append(", teadsPid=");
        sb.append(this.teadsPid);
        sb.append(", articleUrl=");
        sb.append(this.articleUrl);
        sb.append(", userHasAccess=");
        sb.append(this.userHasAccess);
        sb.append(", isLoggedIn=");
        sb.append(this.isLoggedIn);
        sb.append(", canShowTeads=");
        sb.append(this.canShowTeads);
        sb.append(", webViewFontSize=");
        sb.append(this.webViewFontSize);
        sb.append(", textColor=");
        sb.append(this.textColor2);
        sb.append(", bgColor=");
        sb.append(this.bgColor2);
        sb.append(", separatorColor=");
        return TextBuilder.finish(sb, this.separatorColor2, ")");
    }
}
