/*
 * Loads the current user via UserRepository and emits Idle, then either UserLoaded or an
 * OTHER-type ErrorState carrying the failure message, and always Loading last.
 */
package app.data.sync

import app.tracking.LoadingState
import app.tracking.MessageType
import app.tracking.ErrorState
import app.tracking.UserLoaded
import app.auth.Failure
import app.auth.Success
import kotlinx.coroutines.flow.FlowCollector

class UserFetchFlow(
    private val repository: UserRepository
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        collector.emit(LoadingState.Idle)
        when (val result = repository.fetchUser()) {
            is Success -> collector.emit(UserLoaded(result.value))
            is Failure -> collector.emit(ErrorState(MessageType.OTHER, result.message))
        }
        collector.emit(LoadingState.Loading)
    }
}
