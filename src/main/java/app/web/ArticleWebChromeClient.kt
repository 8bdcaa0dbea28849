package app.web

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.binding.FeedItemListener

/**
 * Chrome client of an article's web views. A video's fullscreen view is handed to the screen
 * through onFavoriteToggled(view, true), and taken back with onFavoriteToggled(view, false).
 */
class ArticleWebChromeClient(
    val root: View,
    val webView: WebView,
    private val listener: FeedItemListener,
) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one fullscreen view at a time; a second request is refused at once.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        listener.onFavoriteToggled(view, true)
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        listener.onFavoriteToggled(view, false)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
