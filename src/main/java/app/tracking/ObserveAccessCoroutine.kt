package app.tracking

import kotlinx.coroutines.CoroutineScope

/**
 * Started with the [AccessConditionChecker]: each time the user changes, its authorizations are
 * compiled again into the checker's patterns.
 */
class ObserveAccessCoroutine(private val owner: AccessConditionChecker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.userManager.currentUser.collect(AuthorizationRuleFlow(1, Unit, owner))
    }
}
