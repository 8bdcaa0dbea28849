/*
 * Runs a password login for the given credentials and hands each successful result, with the
 * caller's scope, to userManager.onCredentialsSuccess. collectCredentials suspends until the login
 * flow completes.
 */
package app.tracking

import com.quarilor.android.domain.models.UserCredentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class UserCredentialsCollector(
    private val userManager: UserManager,
    private val credentials: UserCredentials
) {
    suspend fun collectCredentials(coroutineScope: CoroutineScope) {
        userManager
            .accountLoginRepository
            .passwordLoginFlow(credentials)
            .collect(
                object : FlowCollector<ApiResult<AccountLoginRepository.Servers>> {
                    override suspend fun emit(value: ApiResult<AccountLoginRepository.Servers>) {
                        // Any result other than ApiResult.Success is ignored, so failures are not
                        // passed on to callers.
                        if (value is ApiResult.Success) {
                            userManager.onCredentialsSuccess(value.result, coroutineScope)
                        }
                    }
                }
            )
    }
}
