/*
 * Runs one search-queries request through the owner's layout API with the given key and limit plus
 * two fixed arguments.
 */
package app.account2

import com.quarilor.android.data.entities.models.SearchQueryServer

internal class ConfigurationFetchLambda(
    private val owner: LayoutRepositoryImpl,
    private val key: String,
    private val limit: Int,
) {
    suspend fun invoke(): SearchQueryServer = owner.layoutApi.searchQueries("www0f", key, limit, 15)
}
