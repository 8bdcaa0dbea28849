/*
 * Picks a contact page for the current user and emits a web view navigation to it. App subscribers
 * use getSubscriptionUrl. Other users get a URL from didomiManager that is chosen by subscription
 * type.
 */
package app.account

import com.quarilor.android.domain.models.SubscriptionType
import com.quarilor.android.presentation.ui.account.AccountViewModel

suspend fun AccountViewModel.emitContactUrl() {
    // The cast assumes accountStateFlow holds an AccountState.
    val user = (accountStateFlow.value as AccountState).user
    val isAppSubscriber = user?.profile?.subscriberType == "app"
    val subscriptionType = SubscriptionType.get(user)
    val url = if (isAppSubscriber) {
        getSubscriptionUrl() ?: return
    } else {
        // The first subscription type has no contact page; the fourth uses the AJP form.
        when (subscriptionType.ordinal) {
            0 -> return
            3 -> didomiManager.buildWebViewUrl("https://account.example/contact/?objet=AJP-RA%20/%20https://account.example/contact/?objet=AJP-RA")
            else -> didomiManager.buildWebViewUrl("https://account.example/contact/?objet=AJN-RA%20/%20https://account.example/contact/?objet=AJN-RA")
        }
    }
    // A null URL from buildWebViewUrl emits nothing.
    if (url != null) navigationChannel.emit(NavigateToWebView(url, ""))
}
