package app.connection

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends FormStateSingleton.INSTANCE (the first one), while EmitBaseEventSuspend sends
 * FormStateSingleton.second
 * instead.
 */
internal class EmitAltEventSuspend(private val viewModel: ConnectionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(FormStateSingleton.INSTANCE)
    }
}
