package app.ui.listeners;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.FeedItemListener;

/**
 * Client web qui intercepte les redirections (liens externes) et les délègue
 * au [clickListener]. Le retour à `true` signale à la [android.webkit.WebView]
 * que la navigation ne doit pas avoir lieu.
 */
public final class UrlOverrideWebClient extends WebViewClient {

    /** listener de navigation global de l'écran hôte */
    public final FeedItemListener clickListener;

    /**
     * Construit un client web relié au listener de navigation de l'écran.
     * @param clickListener callback global de navigation de l'écran
     */
    public UrlOverrideWebClient(FeedItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Délègue simplement à l'implémentation parente.
     *
     * @param view contenu dans lequel la page est affichée
     * @param url URL visitée
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * Intercepte l'URL demandée et la délègue au [clickListener].
     * Si l'URL est nulle, laisse le comportement par défaut s'appliquer.
     *
     * @param view contenu dans lequel la page est affichée
     * @param request paramètres et URL du chargement demandé
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request or a request without a URL falls back to the default WebViewClient
        // decision.
        Uri url = null;
        if(request != null) {
            url = request.getUrl();
        }
        if(url == null) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        // Every non-null URL, same-site ones included, goes to the listener and is never loaded in
        // this WebView.
        this.clickListener.onLinkClicked(url);
        return true;
    }

}
