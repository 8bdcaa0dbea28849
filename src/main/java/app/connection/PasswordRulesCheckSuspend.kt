package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import validation.hasLetter
import validation.hasNumber

internal class PasswordRulesCheckSuspend(private val emitFirst: Boolean, private val viewModel: ConnectionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When emitFirst is true, the password-edited state (THIRD) goes out before the result,
        // clearing any shown password error on the login screen.
        if (emitFirst) {
            viewModel.stateChannel.emit(ConnectionStateConstants.THIRD)
        }
        val password = viewModel.userCredentials.password
        // Spaces are removed before the length check, so "ab cd efgh" counts 8 characters and
        // passes.
        viewModel.stateChannel.emit(
            PasswordValidationState(
                password.replace(" ", "").let { it.length >= 8 },
                password.hasNumber(),
                password.hasLetter()
            )
        )
    }
}
