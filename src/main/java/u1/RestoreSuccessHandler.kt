package u1

import app.tracking.AwaitFlowThenCallback
import app.tracking.FentenoManager
import kotlinx.coroutines.launch

/**
 * Restore success callback of [FentenoManager] (kind 1): the user is fetched again, then
 * [callback] is told, with null.
 */
class RestoreSuccessHandler(
    private val kind: Int,
    private val owner: FentenoManager,
    private val callback: ((Any?) -> Unit)?,
) : (Any?) -> Unit {
    override fun invoke(plan: Any?) {
        owner.coroutineScope.launch { AwaitFlowThenCallback(owner, callback).run() }
    }
}
