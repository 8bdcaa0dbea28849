package app.connection

import app.net.dispatch.ConfigRepository
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

internal class CollectAndEmitSuspend(private val viewModel: ConnectionViewModel) {
    suspend operator fun invoke() {
        // credentialsState receives the value only after fetch returns, and any exception from
        // fetch reaches the caller.
        viewModel.credentialsState.emit(ConfigRepository.fetch(viewModel.configSource, false))
    }
}
