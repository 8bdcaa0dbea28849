/*
 * Validates credentials more strictly than LoginFlow before signing in through
 * AccountLoginRepository, emitting Idle, errors or the loaded user, then Loading. A password must
 * be non-blank, have at least 8 characters once spaces are removed, and contain a letter and a
 * number.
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
import validation.hasLetter
import validation.hasNumber

class PasswordLoginFlow(
    private val credentials: UserCredentials,
    private val repository: AccountLoginRepository
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        collector.emit(LoadingState.Idle)
        val email = credentials.email
        val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val password = credentials.password
        val isPasswordPresent = !password.isBlank()
        // Spaces are not counted towards the minimum length
        val stripped = password.replace(" ", "", false)
        // Worked example: "abc 1234" strips to "abc1234" (7 characters), so it is rejected even
        // though it has a letter and a number.
        val isPasswordValid = stripped.length >= 8 &&
            password.hasLetter() &&
            password.hasNumber()

        if (!isEmailValid) {
            collector.emit(ErrorState(MessageType.EMAIL, "Email incorrect"))
        }
        if (!isPasswordPresent || !isPasswordValid) {
            // The blank case takes precedence. A password of "   " yields the "please fill in"
            // message rather than "incorrect", because isPasswordPresent is false.
            val errorMessage = if (!isPasswordPresent) "Merci de renseigner cette information" else "Mot de passe incorrect"
            collector.emit(ErrorState(MessageType.PASSWORD, errorMessage))
        }
        if (!isEmailValid || !isPasswordPresent || !isPasswordValid) {
            collector.emit(LoadingState.Loading)
            return
        }
        // This is reached only when the email and password both pass.
        val accountResult = repository.signIn(credentials)

        when (accountResult) {
            is Success -> {
                val user = accountResult.value
                repository.batchManager.updateBatchUser(user)
                collector.emit(UserLoaded(user))
            }
            is Failure -> {
                collector.emit(ErrorState(MessageType.PASSWORD, accountResult.message))
            }
        }
        // Loading is the final emission whether sign-in succeeded or failed.
        collector.emit(LoadingState.Loading)
    }
}
