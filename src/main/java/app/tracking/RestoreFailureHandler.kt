package app.tracking

/**
 * Restore failure callback: hands the SDK error to [callback], if any.
 */
class RestoreFailureHandler(
    private val kind: Int,
    private val callback: ((Any?) -> Unit)?,
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        callback?.invoke(error)
    }
}
