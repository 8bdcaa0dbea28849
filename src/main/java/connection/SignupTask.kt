package connection

import app.connection.ConnectionStateCollector
import app.data.sync.PasswordLoginFlow
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Creates the account with the typed credentials (PasswordLoginFlow: the password rules, then
 * accounts/register, which signs the new account in). The flow's states go to the view model's
 * collector: a loaded user moves on to the signup-done screen, errors show on their field.
 */
class SignupTask(
    private val viewModel: ConnectionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PasswordLoginFlow(viewModel.userCredentials, viewModel.accountLoginRepository)
            .collect(ConnectionStateCollector(viewModel, 2))
    }
}
