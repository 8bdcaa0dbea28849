/*
 * Emits a navigation event carrying the URL built from key; a null URL emits nothing.
 */
package app.account.about

import com.quarilor.android.presentation.ui.account.about.AccountAboutViewModel

internal suspend fun AccountAboutViewModel.emitLink(key: String, title: String) {
    val url = didomiManager.buildWebViewUrl(key) ?: return
    eventChannel.emit(AccountAboutViewModel.NavigationEvent(url, title))
}
