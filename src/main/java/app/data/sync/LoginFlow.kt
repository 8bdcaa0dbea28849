/*
 * Drives an email/password login and reports each stage to a FlowCollector. It emits Idle first,
 * then any validation errors, then the login outcome, and Loading last. LoginRepository is only
 * called once both fields pass validation.
 */
package app.data.sync

import android.util.Patterns
import app.auth.Failure
import app.auth.Success
import app.tracking.ErrorState
import app.tracking.LoadingState
import app.tracking.MessageType
import app.tracking.UserLoaded
import com.quarilor.android.domain.models.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class LoginFlow(
    private val credentials: UserCredentials,
    private val loginRepository: LoginRepository
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        collector.emit(LoadingState.Idle)
        // Validity comes from Android's built-in email pattern; no trimming is done first, so
        // surrounding spaces fail the match.
        val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(credentials.email).matches()
        val password = credentials.password
        val isValidPassword = !password.isBlank()

        // Both checks run independently, so one call can emit two ErrorStates. For example, "abc"
        // with a blank password emits EMAIL and then PASSWORD.
        if (!isValidEmail) {
            collector.emit(ErrorState(MessageType.EMAIL, "Email incorrect"))
        }
        if (!isValidPassword) {
            collector.emit(ErrorState(MessageType.PASSWORD, "Merci de renseigner cette information"))
        }
        // Invalid input still ends with LoadingState.Loading, and no remote login is attempted.
        if (!isValidEmail || !isValidPassword) {
            collector.emit(LoadingState.Loading)
            return
        }
        // This is reached only when both fields are valid.
        val loginResult = loginRepository.login(credentials)

        when (loginResult) {
            is Success -> {
                val value = loginResult.value
                // The push opt-in manager is updated before UserLoaded is emitted, so collectors
                // see the user only after that update has run.
                loginRepository.batchManager.updateBatchUser(value)
                collector.emit(UserLoaded(value))
            }
            is Failure -> {
                collector.emit(ErrorState(MessageType.PASSWORD, loginResult.message))
            }
        }
        // Loading is emitted after both Success and Failure, so every path through collect ends
        // with it.
        collector.emit(LoadingState.Loading)
    }
}
