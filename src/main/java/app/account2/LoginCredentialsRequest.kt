/*
 * Logs in with an email and password using the password grant, sending the app's client id and
 * secret and a fixed scope list, and returns the resulting token.
 */
package app.account2

import com.quarilor.android.data.entities.models.TokenServer
import com.quarilor.android.domain.models.UserCredentials

internal class LoginCredentialsRequest(
    private val repository: AuthRepository,
    private val credentials: UserCredentials
) {
    suspend operator fun invoke(): TokenServer =
        repository.userApi.login(
            credentials.email,
            credentials.password,
            repository.clientInfo.clientId,
            repository.clientInfo.clientSecret,
            "password",
            "profile preferences subscriptions authorizations"
        )
}
