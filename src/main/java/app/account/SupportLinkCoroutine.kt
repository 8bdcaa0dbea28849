package app.account

import app.ui.menu.MenuItemId
import com.quarilor.android.presentation.ui.account.AccountViewModel

    internal suspend fun    supportLinkCoroutine (
        viewModel: AccountViewModel,
        navTitle: MenuItemId,

    )
    {
        // builtUrl holds the page title and builtUrl2 the built URL.
        val builtUrl: String?
        val builtUrl2: String?
        if (navTitle == MenuItemId.FAQ) {
            builtUrl2 = viewModel.didomiManager.buildWebViewUrl("https://www.journal.example/faq/")
        } else {
            // Only FAQ and CONTACT navigate; any other item returns without emitting.
            if (navTitle != MenuItemId.CONTACT) {
                return
            }
            builtUrl2 = viewModel.didomiManager.buildWebViewUrl("https://mon-compte.journal.example/contact/")
        }
        if (builtUrl2 != null) {
            val url = builtUrl2
            if (navTitle == MenuItemId.FAQ) {
                builtUrl = "Foire aux questions"
            } else {
                // By now navTitle is always FAQ or CONTACT, so this return never runs.
                if (navTitle != MenuItemId.CONTACT) {
                    return
                }
                builtUrl = "Nous contacter"
            }
            viewModel.navigationChannel.emit(NavigateToWebView(url, builtUrl))
        }
    }
