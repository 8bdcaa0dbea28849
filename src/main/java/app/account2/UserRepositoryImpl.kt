/*
 * Fetches the signed-in user through an authenticated call and keeps a copy in preferences under
 * key.user.
 */
package app.account2

import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.network.api.UserApi
import app.tracking.AppPreferences
import com.quarilor.android.data.entities.models.TokenServer
import com.quarilor.android.data.entities.models.UserServer
import datasource.LocalStore

class UserRepositoryImpl(
    private val transactor: SessionManager,
    val authApi: UserApi,
    private val userPrefs: AppPreferences
) : LocalStore {

    override suspend fun fetchUser(): Result<UserServer> {
        // A 401 (expired access token) is retried once after the refresh-token grant.
        val result = transactor.authenticatedCall {
            val caller = TokenRefreshRequest(this@UserRepositoryImpl)
            caller.invoke()
        }
        // The stored user is read before the result is examined, so a non-401 failure can fall
        // back to it. Unparsable JSON counts as no stored user.
        val cached: UserServer? = userPrefs.sharedPreferences.getString("key.user", null)?.let {
            try { userPrefs.jsonProvider.adapter(UserServer::class.java).fromJson(it) } catch (_: Exception) { null }
        }
        // A success overwrites the stored copy.
        return when (result) {
            is Success -> result.also { userPrefs.putObject(it.data as UserServer, "key.user", UserServer::class.java) }
            is Failure -> when (result.code) {
                // A 401 clears the stored user and token and returns the failure, with no fallback
                // to the stored copy.
                401 -> {
                    userPrefs.putObject(null, "key.user", UserServer::class.java)
                    userPrefs.putObject(null, "key.token", TokenServer::class.java)
                    result
                }
                else -> cached?.let { Success(it, cacheInfo = null) } ?: result
            }
        }
    }
}
