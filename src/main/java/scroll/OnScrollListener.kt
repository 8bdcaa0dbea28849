package scroll

/**
 * What ObservableWebView accepts as its scroll listener. The web view does not keep it, so no
 * callback is declared.
 */
interface OnScrollListener
