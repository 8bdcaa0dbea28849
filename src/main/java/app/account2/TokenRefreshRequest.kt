/*
 * Fetches the current user's information from the auth API.
 */
package app.account2

import com.quarilor.android.data.entities.models.UserServer

internal class TokenRefreshRequest(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke(): UserServer = repository.authApi.getUserInfo()
}
