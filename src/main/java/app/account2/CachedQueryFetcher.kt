package app.account2

import com.quarilor.android.data.entities.models.QueryServer
import java.io.File

/**
 * Reads back the query results that JsonCacheWriter stored as JSON in [filepath].
 */
internal class CachedQueryFetcher(
    private val kind: Int,
    private val filepath: String,
    private val repository: LayoutRepositoryImpl,
) {
    fun invoke(): Map<String, QueryServer>? =
        repository.queryCache.adapter<Map<String, QueryServer>>(repository.queryMapType).fromJson(File(filepath).readText())
}
