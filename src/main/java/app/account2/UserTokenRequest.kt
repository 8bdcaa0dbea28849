package app.account2

internal class UserTokenRequest(private val repository: AuthRepository, private val key: String) {
    suspend operator fun invoke(): UserDetailsEntity = repository.userApi.checkEmailExists(key)
}
