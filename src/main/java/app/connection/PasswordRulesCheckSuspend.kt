package app.connection

import app.ads.AdsConfigMapper
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

internal class PasswordRulesCheckSuspend(private val emitFirst: Boolean, private val viewModel: ConnectionViewModel) {
    suspend operator fun invoke() {
        // When emitFirst is true, busy goes out before the result, clearing any shown password
        // error on the login screen.
        if (emitFirst) {
            viewModel.stateChannel.emit(ConnectionStateConstants.busy)
        }
        val password = viewModel.userCredentials.password
        // Spaces are removed before the length check, so "ab cd efgh" counts 8 characters and
        // passes.
        viewModel.stateChannel.emit(
            PasswordValidationState(
                isLengthValid = password.replace(" ", "").let { it.length >= 8 },
                isNumberValid = AdsConfigMapper.hasDigit(password),
                isUpperCaseValid = AdsConfigMapper.hasUpperCase(password)
            )
        )
    }
}
