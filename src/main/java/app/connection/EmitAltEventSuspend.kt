package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

/**
 * Sends FormStateSingleton.first, while EmitBaseEventSuspend sends FormStateSingleton.second
 * instead.
 */
internal class EmitAltEventSuspend(private val viewModel: ConnectionViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(FormStateSingleton.first)
    }
}
