/*
 * Collects connection results by passing each one to the manager's processLoginRegister. Equality
 * and hash code both come from a function-reference delegate that names that method on the same
 * manager. Two such collectors are therefore equal when their delegates are equal, regardless of
 * mode, and hashCode stays consistent with equals.
 */
package app.tracking

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class ProcessLoginRegisterRef(private val manager: UserManager, private val mode: Int) :
    FlowCollector<UserManager.ConnectionResult>, FunctionAdapter {

    override suspend fun emit(connectionResult: UserManager.ConnectionResult) {
        manager.processLoginRegister(connectionResult)
    }

    override fun equals(other: Any?): Boolean = other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(2, manager, UserManager::class.java, "processLoginRegister", "processLoginRegister(Lcom/quarilor/android/domain/managers/UserManager\$ConnectionResult;)Lcom/quarilor/android/domain/managers/UserManager\$ConnectionResult;", 12)

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
