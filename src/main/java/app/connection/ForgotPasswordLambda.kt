package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

class ForgotPasswordLambda(private val viewModel: ConnectionViewModel) {
    /**
     * Resolves the forgotten-password address through the view model's didomiManager. Only a
     * non-null result emits a navigation state on the view model's state channel.
     */
    suspend operator fun CoroutineScope.invoke() {
        val forgotUrl = viewModel.didomiManager.resolveUrl("https://account.news.example/mot-de-passe-perdu/")
        forgotUrl?.let {
            viewModel.stateChannel.emit(ConnectionState.NavigateToForgotState(forgotUrl))
        }
    }
}
