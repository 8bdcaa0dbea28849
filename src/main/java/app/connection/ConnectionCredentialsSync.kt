package app.connection

import app.tracking.LambdaFlow
import app.tracking.UserCredentialsCollector
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

/**
 * Sends the user credentials through the user manager and collects the results.
 */
suspend fun ConnectionViewModel.syncToUserManager() {
    // Password validation runs before the flow is built, so it always precedes any user manager
    // call.
    validatePassword()
    // Each result reaches handleSyncResult in emission order; collect suspends until the flow
    // completes.
    LambdaFlow(UserCredentialsCollector(userManager, userCredentials, null))
        .collect { handleSyncResult(it) }
}
