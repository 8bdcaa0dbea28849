/*
 * Delegates to the repository's local source, returning whatever its getLayout gives for the
 * stored path, type and moshi values.
 */
package app.account2

class HierarchyFetchLambda(
    private val repository: LayoutRepository,
    private val path: String,
    private val type: String,
    private val moshi: String
) {
    suspend operator fun invoke(): Any? {
        return repository.localSource.getLayout(path, type, moshi)
    }
}
