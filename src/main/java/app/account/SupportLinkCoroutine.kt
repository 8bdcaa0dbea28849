package app.account

import app.ui.menu.ItemType
import com.quarilor.android.presentation.ui.account.AccountViewModel

    internal suspend fun    supportLinkCoroutine (
        viewModel: AccountViewModel,
        navTitle: ItemType,

    )
    {
        // builtUrl holds the page title and builtUrl2 the built URL.
        val builtUrl: String?
        val builtUrl2: String?
        if (navTitle == ItemType.ABOUT_US) {
            builtUrl2 = viewModel.urlBuilder.buildUrl("https://www.journal.example/faq/")
        } else {
            // Only ABOUT_US and CONTACT navigate; any other item returns without emitting.
            if (navTitle != ItemType.CONTACT) {
                return
            }
            builtUrl2 = viewModel.urlBuilder.buildUrl("https://mon-compte.journal.example/contact/")
        }
        if (builtUrl2 != null) {
            val url = builtUrl2
            if (navTitle == ItemType.ABOUT_US) {
                builtUrl = "Foire aux questions"
            } else {
                // By now navTitle is always ABOUT_US or CONTACT, so this return never runs.
                if (navTitle != ItemType.CONTACT) {
                    return
                }
                builtUrl = "Nous contacter"
            }
            viewModel.events.emit(value = NavigateToWebView(url = url, title = builtUrl))
        }
    }
