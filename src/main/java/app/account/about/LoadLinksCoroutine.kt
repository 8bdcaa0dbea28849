/*
 * Publishes the configuration's links into state, or null when the repository or configuration is
 * absent.
 */
package app.account.about

import com.quarilor.android.presentation.ui.account.about.AccountAboutViewModel

internal suspend fun AccountAboutViewModel.loadLinks() {
    mutableState.emit(repository?.getConfiguration()?.links)
}
