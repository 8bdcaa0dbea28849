package connection

import android.util.Patterns
import app.connection.EmailErrorState
import app.connection.LoadingState
import app.tracking.EmailSuccess
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Checks the typed e-mail: a malformed address gets the e-mail field error; otherwise the
 * account server is asked, with the loading state on meanwhile, whether an account uses it, and
 * the answer goes out as EmailSuccess (known or not) on the view model's events.
 */
class EmailValidationTask(private val viewModel: ConnectionViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val credentials = viewModel.userCredentials
        if (!Patterns.EMAIL_ADDRESS.matcher(credentials.email).matches()) {
            viewModel.stateChannel.emit(EmailErrorState("Email incorrect"))
            return
        }
        viewModel.stateChannel.emit(LoadingState(true))
        val isKnown = viewModel.authRepository.checkEmailHash(credentials)
        viewModel.stateChannel.emit(LoadingState(false))
        viewModel.eventChannel.emit(EmailSuccess(isKnown))
    }
}
