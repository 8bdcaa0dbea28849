/*
 * Asks the user API whether an email exists for the given key.
 */
package app.account2

internal class UserTokenRequest(private val repository: AuthRepository, private val key: String) {
    suspend operator fun invoke(): Any = repository.userApi.checkEmailExists(key)
}
