/*
 * Opens the configured account-deletion link with an empty title; a null configuration, links or
 * link emits nothing.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

    internal suspend fun    openLinksCoroutine (
        viewModel: AccountViewModel,

    )
    {
        viewModel.configuration?.links?.accountDeletion?.let { deletionUrl ->
            viewModel.navigationChannel.emit(NavigateToWebView(deletionUrl, ""))
        }
    }
