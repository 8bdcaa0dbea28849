package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

/**
 * Resets the UI state to idle.
 */
suspend fun ConnectionViewModel.resetState() {
    // emit suspends, so this returns only after the idle state is accepted.
    stateChannel.emit(ConnectionStateConstants.idle)
}
