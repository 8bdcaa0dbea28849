package app.tracking

import io.fenteno.models.PLYError

/**
 * Restore failure callback: hands the SDK error's message to [callback], if any.
 */
class RestoreFailureHandler(
    private val kind: Int,
    private val callback: ((Any?) -> Unit)?,
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        callback?.invoke((error as PLYError?)?.message)
    }
}
