package values

/** Supplies the value to use where a caller passed the "unset" marker (see AppHelpers.resolveValue). */
fun interface ValueProvider {
    fun defaultValue(): Int
}
