/*
 * Calls validatePassword, then collects a login flow built from the user manager and credentials,
 * handing each result to handleLoginResult.
 */
package app.connection

import app.tracking.LoginLambda
import app.tracking.LambdaFlow
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

/**
 * Processes the login request.
 */
suspend fun ConnectionViewModel.performLogin() {
    validatePassword()
    LambdaFlow(LoginLambda(userManager, userCredentials, null))
        .collect { handleLoginResult(it) }
}
