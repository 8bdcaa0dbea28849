/*
 * Signs a user in through the remote authenticator and, only when that succeeds, returns the user
 * held by the local store. A remote failure is returned unchanged. The flows in this package read
 * batchManager directly.
 */
package app.data.sync

import app.account2.AuthRepository
import app.account2.UserRepositoryImpl
import app.auth.Failure
import app.auth.Result
import app.auth.Success
import app.tracking.PushOptInManager
import com.quarilor.android.data.entities.models.UserServer
import com.quarilor.android.domain.models.UserCredentials
import datasource.Authenticator
import datasource.LocalStore

class AccountLoginRepository(
    remote: AuthRepository,
    local: UserRepositoryImpl,
    val batchManager: PushOptInManager
) {
    private val remote: Authenticator = remote
    private val local: LocalStore = local

    suspend fun signIn(credentials: UserCredentials): Result<UserServer> {
        // The smart cast lets the Failure branch be returned as Result<UserServer>, so the caller
        // sees the remote failure's own message.
        return when (val loginResult = remote.loginUser(credentials)) {
            is Success -> local.fetchUser()
            is Failure -> loginResult
        }
    }
}
