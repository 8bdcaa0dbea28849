/*
 * Passes the given URL through didomiManager.buildWebViewUrl and emits navigation to the result
 * with the caller's title; a null result emits nothing.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

    internal suspend fun    openUrlCoroutine (
        viewModel: AccountViewModel,
        url: String,
            title: String,

    )
    {
        val builtUrl: String? = viewModel.didomiManager.buildWebViewUrl(url)
        if (builtUrl != null) {
            viewModel.navigationChannel.emit(NavigateToWebView(builtUrl, title))
        }
    }
