package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

internal class CollectAndEmitSuspend(private val viewModel: ConnectionViewModel) {
    suspend operator fun invoke() {
        // credentialsState receives the value only after getConfiguration returns, and any
        // exception from it reaches the caller.
        viewModel.credentialsState.emit(viewModel.config.getConfiguration(false))
    }
}
