/*
 * Performs a remote credential login and then returns the locally stored user on success, or the
 * remote Failure unchanged on error. It differs from AccountLoginRepository only in calling
 * loginWithCredentials rather than loginUser.
 */
package app.data.sync

import app.tracking.PushOptInManager
import com.quarilor.android.data.entities.models.UserServer
import com.quarilor.android.domain.models.UserCredentials
import datasource.Authenticator
import datasource.LocalStore
import app.account2.AuthRepository
import app.account2.UserRepositoryImpl
import app.auth.Failure
import app.auth.Result
import app.auth.Success

class LoginRepository(
    remote: AuthRepository,
    local: UserRepositoryImpl,
    val batchManager: PushOptInManager
) {
    private val remote: Authenticator = remote
    private val local: LocalStore = local

    suspend fun login(credentials: UserCredentials): Result<UserServer> {
        // The local fetch's own Result, including a possible Failure, becomes the return value.
        return when (val loginResult = remote.loginWithCredentials(credentials)) {
            is Success -> local.fetchUser()
            is Failure -> loginResult
        }
    }
}
