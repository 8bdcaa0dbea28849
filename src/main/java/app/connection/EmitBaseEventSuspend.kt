/*
 * Suspends until viewModel.eventChannel's emit completes for FormStateSingleton.second, then
 * returns.
 */
package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel

internal class EmitBaseEventSuspend(private val viewModel: ConnectionViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(FormStateSingleton.second)
    }
}
