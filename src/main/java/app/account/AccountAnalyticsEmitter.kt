/*
 * Emits a paywall navigation whose placement id depends on whether userManager reports a logged-in
 * user.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

suspend fun AccountViewModel.emitAccountAnalytics() {
    navigationChannel.emit(
        NavigateToPaywall(
            if (userManager.isLoggedIn()) "pave_compte_inscrit" else "pave_compte_anonyme"
        )
    )
}
