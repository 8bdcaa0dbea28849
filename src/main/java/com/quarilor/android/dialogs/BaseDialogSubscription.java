/*
 * Fills a subscription panel inside a dialog view. A WebView shows generated HTML whose text comes
 * from the shared subscription config or from the article, and a native button starts an in-app
 * one-month purchase. The HTML button calls back into Java through a JavaScript bridge named ok,
 * which records a stat through sendXiti and opens the subscription URL in a browser. The native
 * button registers a purchase-result listener on the BillingManager singleton before it launches
 * the purchase flow. On success that listener closes the dialog and saves the purchase. sendXiti
 * is an empty hook that subclasses can override to record both click paths.
 */
package com.quarilor.android.dialogs;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.managers.billing.BillingManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.presentation.common.custom.RippleView;

import java.util.Locale;

public class BaseDialogSubscription extends BaseDialog {
    public static final String LOG_TAG = BaseDialogSubscription.class.getSimpleName();

    /**
     * view must contain the subscription text, one-month text and one-month ripple views. article
     * may be null. fullFontSize only decides whether the abo2 text appears for articles that are
     * not premium.
     */
    public void setSubscriptionViews(View view, boolean fullFontSize, Article article) {
        ForegroundColorSpan forgroundColorSpanOrange = new ForegroundColorSpan(getResources().getColor(R.color.app_orange));
        WebView subscriptionText = (WebView) view.findViewById(R.id.subscription_text);
        subscriptionText.setVisibility(View.VISIBLE);
        // Fully transparent, so the dialog background shows through behind the transparent HTML
        // body.
        subscriptionText.setBackgroundColor(0x00000000);
        // Chooses the suffix of the phone image by exact density match: 1 gives mdpi, 1.5 hdpi and
        // 2 xhdpi, and any other value, such as 3 or 2.625, falls back to xxhdpi. For example, 1.5
        // loads icon_handsets_hdpi.png.
        String density = "xxhdpi";
        if (Constant.SCREEN_DENSITY == 1f) {
            density = "mdpi";
        } else if (Constant.SCREEN_DENSITY == 1.5f) {
            density = "hdpi";
        } else if (Constant.SCREEN_DENSITY == 2f) {
            density = "xhdpi";
        }
        // Template with the #abo2#, #fullTextPercent#, #abo3# and #subscription# placeholders that
        // are swapped below. The border colour drops the alpha byte and pads to six hex digits, so
        // a colour int of 0xFF0A0B0C becomes 0a0b0c.
        String html =
                "<html>" +
                        "<head>" +
                            "<style>" +
                                "@font-face {" +
                                    "font-family: 'FontLight';" +
                                    "src: url('file:///android_asset/fonts/SourceSansPro-Light.ttf');" +
                                "}" +
                                "@font-face {" +
                                    "font-family: 'FontBold';" +
                                    "src: url('file:///android_asset/fonts/SourceSansPro-Black.ttf');" +
                                "}" +
                                "@font-face {" +
                                    "font-family: 'FontRegular';" +
                                    "src: url('file:///android_asset/fonts/SourceSansPro-Regular.ttf');" +
                                "}" +
                                "body{" +
                                    "background-color: transparent;" +
                                    "text-align: center;" +
                                    "font-size:\t  19px;" +
                                    "line-height: 26px;" +
                                    "font-family: FontLight;" +
                                    "padding:     0px;" +
                                    "margin:      0px;" +
                                "}" +
                                "strong{" +
                                    "font-family: FontBold;" +
                                "}" +
                                "b {" +
                                    "font-family: FontBold" +
                                "}" +
                                ".offre{" +
                                    "font-family: FontBold;" +
                                    "color: #DB101A;" +
                                "}" +
                                ".orange{" +
                                    "color: #faa500;" +
                                "}" +
                                "button{" +
                                    "font-family: FontRegular;" +
                                    "font-size: 15px;" +
                                    "width: 100%;" +
                                    "padding: 16px;" +
                                    "border: 2px solid #" + String.format("%06x", getResources().getColor(R.color.stroke_grey) & 0xFFFFFF) + ";" +
                                    "border-radius: 4px;" +
                                    "background-color: #ffffff;" +
                                "}" +
                                ".full-percent{" +
                                    "font-family: FontRegular;" +
                                    "font-size:\t  17px;" +
                                "}" +
                            "</style>" +
                        "</head>" +
                        "<body>" +
                            "#abo2#" +
                            "<div class=\"full-percent\">#fullTextPercent#</div>" +
                            "<img width=\"138\" src=\"file:///android_res/drawable/icon_handsets_" + density + ".png" + "\"/>" +
                            "<br/><br/>" +
                            "#abo3#" +
                            "<br/><br/>" +
                            "<button onClick=\"ok.performClick();\">#subscription#</button>" +
                        "</body>" +
                "</html>";
        // Premium articles show a fixed notice plus the share still unread; a getPercentFull of 70
        // gives a line saying 70% is left. The config abo2 text is not used in that case.
        if (article != null && article.isPremium()) {
            html = html.replace("#abo2#", "Cet article est réservé aux abonnés");
            html = html.replace("#fullTextPercent#", "<br/>Il vous reste " + String.valueOf(article.getPercentFull()) + "% de l'article à lire<br/><br/>");
        } else {
            // Otherwise the percent block is emptied, and abo2 appears only when fullFontSize is
            // true, followed by two line breaks.
            html = html.replace("#abo2#", fullFontSize ? BaseHomeActivity.mConfig.mSubscription.mAbo2 + "<br/><br/>" : "");
            html = html.replace("#fullTextPercent#", "");
        }
        // abo3 and the button label always come from the shared config, so
        // BaseHomeActivity.mConfig and its subscription block must be loaded before this runs.
        html = html.replace("#abo3#", BaseHomeActivity.mConfig.mSubscription.mAbo3);
        html = html.replace("#subscription#", BaseHomeActivity.mConfig.mSubscription.mAbo4);

        WebSettings webSettings = subscriptionText.getSettings();
        // JavaScript must be on for the button's onClick to reach the bridge registered next.
        webSettings.setJavaScriptEnabled(true);
        // Add javascript interface for buttons onClick
        subscriptionText.addJavascriptInterface(new Object() {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void performClick() {
                sendXiti("_abo_site");
                Utils.openBrowser(mActivity, BaseHomeActivity.mConfig.mSubscription.mUrlAbo);
            }
        }, "ok");
        // The markup is passed as UTF-8 so the accented strings render, and the base URL becomes
        // the page's origin.
        subscriptionText.loadDataWithBaseURL("https://www.news-app.example/static/html/conf_app", html, "text/html", "UTF-8", "");

        TextView subscription_one_month_text = view.findViewById(R.id.subscription_one_month_text);
        String full_text = getString(R.string.subscription_one_month).toUpperCase(Locale.getDefault());
        // The upper-cased resource is split at its first newline, and the text after it is
        // coloured orange, e.g. ONE\nMONTH colours indices 4 to 9. Without a newline, indexOf
        // returns -1, the span starts at 0 and the whole text turns orange.
        int indice = full_text.indexOf("\n");
        SpannableStringBuilder spannableStringBuilderOne = new SpannableStringBuilder(full_text);
        spannableStringBuilderOne.setSpan(forgroundColorSpanOrange, indice + 1, full_text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        subscription_one_month_text.setText(spannableStringBuilderOne, TextView.BufferType.SPANNABLE);
        Utils.setRipple((RippleView) view.findViewById(R.id.subscription_one_month), new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                sendXiti("_abo_store");
                // The listener is replaced on the singleton before the flow is launched, so each
                // click routes the next purchase result here.
                BillingManager.getInstance().setPurchaseUpdateListener(billingResult -> {
                    // On success the dialog is dismissed first, then the one-month purchase is
                    // saved and a prompt offers account creation. Choosing cancel in that prompt
                    // does nothing more.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        dismiss();
                        BillingManager.getInstance().savePurchaseOneMonth();
                        Utils.showDialog(mActivity, R.string.inapp_one_month_purchased, R.string.create_account, android.R.string.cancel, new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                DialogCreateAccount.newInstance(mActivity);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                            }
                        });
                    } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                        // A user cancel only shows a notice, and any other response code is
                        // ignored here.
                        Utils.showDialog(mActivity, getString(R.string.inapp_user_cancelled), getString(android.R.string.ok), null, new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {}
                        });
                    }
                });
                BillingManager.getInstance().launchPurchaseFlow(mActivity);
            }
        });
    }

    /**
     * Empty by default; subclasses can override it, and it receives the suffix _abo_site from the
     * HTML button and _abo_store from the native button.
     */
    protected void sendXiti(String suffix) {}
}
