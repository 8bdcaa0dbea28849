package app.account2

internal class TokenRefreshRequest(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke(): UserDetailsEntity = repository.authApi.getUserInfo()
}
