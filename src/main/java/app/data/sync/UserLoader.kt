/*
 * Fetches the user through the repository's LocalStore view. On success it passes the user to
 * updateBatchUser before returning it; a failure returns null and skips that update.
 */
package app.data.sync

import app.account2.UserRepositoryImpl
import app.tracking.PushOptInManager
import com.quarilor.android.data.entities.models.UserServer
import app.auth.Failure as FetchFailure
import app.auth.Success as FetchSuccess
import datasource.LocalStore

/**
 * Load the user and hand it to the batch manager.
 */
class UserLoader(
    userRepository: UserRepositoryImpl,
    private val batchManager: PushOptInManager
) {
    private val userSource: LocalStore = userRepository

    suspend fun fetchUser(): UserServer? {
        return when (val result = userSource.fetchUser()) {
            is FetchSuccess -> {
                batchManager.updateBatchUser(result.value)
                result.value
            }
            is FetchFailure -> null
        }
    }
}
