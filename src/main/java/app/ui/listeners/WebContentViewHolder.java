/*
 * Shows an article body as HTML in a WebView, with a paywall panel and a fade overlay for readers
 * without access. The constructor configures the WebView once and exposes a JsBridge built with
 * this holder. bind loads the item's HTML, styles the panel and records the item in boundItem,
 * which resizeWebView later reads to decide how much of the reported page height to show. reset
 * blanks the page.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quarilor.android.R;
import com.quarilor.android.presentation.common.teads.baseView.ObservableWebView;

import app.article.ArticleDetailContentViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.ArticleDetailContentBinding;
import app.dispatch3.ConsumeTouchListener;
import app.ui.ContextColors;
import kotlinx.coroutines.CoroutineScope;
import app.web.ArticleWebChromeClient;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public final class WebContentViewHolder extends BaseZoneViewHolder {

    public static final int viewType;

    public final ArticleDetailContentBinding binding;
    public final AppCompatTextView[] textViews = new AppCompatTextView[0];

    @Nullable
    public ArticleDetailContentViewItem boundItem;

    static {
        viewType = 0;
    }

    public WebContentViewHolder(@NonNull ArticleDetailContentBinding binding, @NonNull CoroutineScope scope) {
        super(binding.getRoot(), false, 6);
        this.binding = binding;

        JsBridge jsBridge = new JsBridge(WebContentViewHolder.this);

        final ObservableWebView webView = binding.articleContentWebview;
        // Nested scrolling, scrollbars, long presses, haptics and scroll-container behaviour are
        // all switched off, and touches are handed to a ConsumeTouchListener; the view's height is
        // set from resizeWebView.
        webView.setNestedScrollingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnLongClickListener(new LongClickConsumer());
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setScrollContainer(false);
        webView.setOnTouchListener(new ConsumeTouchListener(1));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setOffscreenPreRaster(true);
        // Text zoom is pinned at 100 percent, so text size comes from the page's own styles.
        webView.getSettings().setTextZoom(100);

        // Page scripts reach the bridge under this name, and the bridge was built with this
        // holder.
        webView.addJavascriptInterface(jsBridge, "WebViewJSBridge");
    }

    // Converts a height in density-independent units to pixels and keeps only the paywall fraction
    // when a subscriber-mode item is not accessible. Example: height 1000, density 2.75 and
    // paywallRatio 0.3 give 2750 * 0.3 = 825 px. The new height is applied by BannerHeightUpdater
    // on the main thread, since the page's script calls this from another thread.
    public final void resizeWebView(int height) {
        final float fraction;
        if (boundItem != null && boundItem.isSubMode) {
            fraction = boundItem != null && !boundItem.userHasAccess ? boundItem.paywallRatio : 1f;
        } else {
            fraction = 1f;
        }
        final float adjustedHeight =  (height * binding.getRoot().getContext().getResources().getDisplayMetrics().density) * fraction;

        binding.getRoot().post(() -> new BannerHeightUpdater(WebContentViewHolder.this, adjustedHeight).update());
    }

    @Nullable
    @Override
    public final View[] getSeparatorViews() {
        return null;
    }

    @NonNull
    @Override
    public final AppCompatTextView[] getTitleViews() {
        return textViews;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);

        if (zoneViewItem instanceof ArticleDetailContentViewItem) {
            // A new WebViewClient is set on every bind so that link handling uses the listener
            // passed with the item now bound.
            binding.articleContentWebview.setWebViewClient(new UrlOverrideWebClient(clickListener));

            // boundItem is stored before the page loads, so a height report from the new page is
            // scaled with this item's paywall settings.
            ArticleDetailContentViewItem item = boundItem = (ArticleDetailContentViewItem) zoneViewItem;

            ArticleWebChromeClient chromeClient = new ArticleWebChromeClient(binding.getRoot(), binding.articleContentWebview, clickListener);
            binding.articleContentWebview.setWebChromeClient(chromeClient);

            binding.articleContentWebview.setBackgroundColor(zoneViewItem.getBgColor());
            // webViewHtml is preferred, and htmlContent is used only when it is null. webViewUrl
            // is the base URL that relative links and resources in the HTML resolve against.
            binding.articleContentWebview.loadDataWithBaseURL(item.webViewUrl, item.webViewHtml != null ? item.webViewHtml : item.htmlContent, "text/html", "UTF-8", null);

            binding.panel.content.setTextColor(item.textColor2);
            binding.panel.indicator.setTextColor(item.textColor2);

            binding.panel.content.setText(item.paywallTitle);
            binding.panel.media.setText(item.paywallButtonText);
            binding.panel.indicator.setVisibility(item.isLoggedIn ? View.GONE : View.VISIBLE);

            // Any background other than white tints the panel image black at 30 percent opacity.
            // White clears the tint and restores full opacity, which also undoes an earlier bind's
            // tint on a reused holder.
            if (item.bgColor2 != Color.WHITE) {
                binding.panel.panel.setAlpha(0.3f);
                binding.panel.panel.setColorFilter(ContextColors.getColor(R.color.black, binding.getRoot().getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                binding.panel.panel.setAlpha(1f);
                binding.panel.panel.setColorFilter(null);
            }

            binding.panel.indicator.setOnClickListener(new NavClickListener(clickListener, 0));

            binding.panel.media.setOnClickListener(new MultiClickListener(0, item, clickListener));

            if (item.userHasAccess) {
                binding.overlay.setForeground(null);
                binding.panel.getRoot().setVisibility(View.GONE);
            } else {
                // The gradient runs top to bottom from transparent to the panel background, fading
                // the visible part of the article into the paywall panel.
                binding.overlay.setForeground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0, item.bgColor2}));
                binding.panel.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            // Clearing boundItem makes any later resizeWebView call use the full height with a
            // fraction of 1.
            this.boundItem = null;
        }
    }

    @Override
    public final void reset() {
        // Loading about:blank replaces the previous article's page, so it is no longer shown when
        // the holder is reused.
        binding.articleContentWebview.loadUrl("about:blank");
    }
}
