package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

suspend fun AccountViewModel.emitAccountAnalytics() {
    navigationEvents.emit(
        NavigateToPaywall(
            placementId = if (userSession.isLoggedIn()) "pave_compte_inscrit" else "pave_compte_anonyme"
        )
    )
}
