package app.account2

import com.quarilor.android.domain.models.UserCredentials

internal class LoginCredentialsRequest(
    private val repository: AuthRepository,
    private val credentials: UserCredentials
) {
    suspend operator fun invoke(): UserDetailsEntity =
        repository.userApi.login(
            credentials.email,
            credentials.password,
            repository.clientInfo.clientId,
            repository.clientInfo.clientSecret,
            "password",
            "profile preferences subscriptions authorizations"
        )
}
