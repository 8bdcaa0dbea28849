/*
 * Collects the email validation result flow for the given credentials. Each result goes to a
 * LoginResultCollector in case 0, built with the downstream collector and the user manager.
 */
package app.tracking

import com.quarilor.android.domain.models.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class LoginLambda(
    private val userManager: UserManager,
    private val credentials: UserCredentials,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val flow = userManager.apiRepository.getEmailValidationResultFlow(credentials)
        flow.collect(LoginResultCollector(collector, userManager, 0))
    }
}
