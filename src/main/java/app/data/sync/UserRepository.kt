/*
 * Refreshes the auth token remotely, then returns the user from the local store. A refresh failure
 * is returned as-is, keeping its message for UserFetchFlow's error state.
 */
package app.data.sync

import app.account2.AuthRepository
import app.account2.UserRepositoryImpl
import app.auth.Failure
import app.auth.Result
import app.auth.Success
import com.quarilor.android.data.entities.models.UserServer
import datasource.Authenticator
import datasource.LocalStore

class UserRepository(
    remote: AuthRepository,
    local: UserRepositoryImpl
) {
    private val remote: Authenticator = remote
    private val local: LocalStore = local

    // The local user is only loaded once the remote call has succeeded
    suspend fun fetchUser(): Result<UserServer> {
        // The Failure branch is returned directly, so no local read happens on that path.
        return when (val refreshResult = remote.refreshToken()) {
            is Success -> local.fetchUser()
            is Failure -> refreshResult
        }
    }
}
