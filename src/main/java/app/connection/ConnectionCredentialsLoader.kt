package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

/**
 * Loads credentials from the user manager and collects the results.
 */
suspend fun ConnectionViewModel.loadUserCredentials() {
    validatePassword()
    // Validation runs first; results then reach handleLoadResult in the order load emits them.
    userManager.load(userCredentials).collect { handleLoadResult(it) }
}
