/*
 * Builds the lost-password page's web view URL through didomiManager and, only when the result is
 * non-null, emits navigation to it untitled.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

    internal suspend fun    forgotPasswordCoroutine (
        viewModel: AccountViewModel,

    )
    {
        val builtUrl: String? = viewModel.didomiManager.buildWebViewUrl("https://mon-compte.journal.example/mot-de-passe-perdu/")
        if (builtUrl != null) {
            viewModel.navigationChannel.emit(NavigateToWebView(builtUrl, ""))
        }
    }
