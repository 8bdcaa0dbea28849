/*
 * Serves layout pages from a cache of database rows that point at JSON files, and goes to the
 * network when a row is stale or a refresh is forced. A remote fetch runs through the session
 * manager, and a Success is written to a file whose path and timestamp are stored in a new or
 * existing row. fetchQuery reads that file back and flags whether it is stale.
 */
package app.account2

import android.content.Context
import app.auth.CacheInfo
import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import data.database.FavoriteDao
import data.database.QueryDao
import app.display.LayoutConditionLoader
import app.model.QueryEntity
import app.network.api.QueryApi
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.data.entities.models.QueryServer
import com.quarilor.android.data.entities.models.SearchQueryServer
import com.squareup.moshi.Types.newParameterizedType as parameterizedType
import config.CACHE_DURATION_IN_MILLIS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LayoutRepository
import util.PermissionUtils.formatDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LayoutRepositoryImpl(
    private val transactor: SessionManager,
    val layoutApi: QueryApi,
    private val layoutDao: QueryDao,
    @JvmField val queryCache: com.squareup.moshi.Moshi,
    val queryDao: FavoriteDao,
    private val remoteDataSource: LayoutConditionLoader,
    @JvmField val context: Context
) : LayoutRepository {

    /**
     * Example: a row stamped an hour ago, with a longer cache duration and forceRemote false, is
     * served by fetchQuery without a network call.
     */
    override suspend fun fetchLayout(
        pathOrIdOrSlug: String,
        path: String,
        server: LayoutServer,
        forceRemote: Boolean,
        page: Int
    ): Result<Any?> {
        val formatters = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRENCH)
        val localData: QueryEntity? = layoutDao.findByPathLayoutPage(path, server.type, page)
        val parsedDate: Date? = try { localData?.updatedAt?.let { formatters.parse(it) } } catch (_: ParseException) { null }
        // A missing row, or a missing or unparsable timestamp, gives null, which != false counts
        // as outdated. An age at or above the cache duration is also outdated.
        val outdated = parsedDate?.let { System.currentTimeMillis() - it.time >= CACHE_DURATION_IN_MILLIS } != false
        val refetch = outdated || forceRemote
        // If the fresh row's file cannot be read, this returns a Failure without trying the
        // network.
        if (!refetch) return fetchQuery(path, server, page)
        val tokenData = remoteDataSource.loadConditions(server)
        val result: Result<Any?> = transactor.runSafely { ParameterJoinLambda(this, tokenData, SITE, pathOrIdOrSlug, page).invoke() }
        // Outdated is false here when only forceRemote caused the fetch.
        if (result is Success) { result.cacheInfo = CacheInfo(outdated) }
        // Both calls store only a Success. An existing row gets a new file path and timestamp;
        // otherwise a new row is created.
        if (localData != null) storeLayoutEntry(localData, result) else storeLayout(path, server, result)
        return result
    }

    @JvmField val queryMapType = parameterizedType(Map::class.java, String::class.java, QueryServer::class.java)

    private suspend fun fetchQuery(path: String, server: LayoutServer, page: Int): Result<Any?> {
        parameterizedType(Map::class.java, String::class.java, QueryServer::class.java)
        // A missing row and an unreadable file give the same Failure, with code 1.
        val cached = layoutDao.findByPathLayoutPage(path, server.type, page) ?: return Failure(1, "Query db data does not exist")
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRENCH)
        val parsedDate: Date? = try { cached.updatedAt?.let { formatter.parse(it) } } catch (_: ParseException) { null }
        val isOutdated = parsedDate?.time?.let { System.currentTimeMillis() - it >= CACHE_DURATION_IN_MILLIS } != false
        val cacheInfo = CacheInfo(isOutdated)
        // A cache file that cannot be read counts as missing
        val data = try { CachedQueryFetcher(1, cached.filepath, this).invoke() } catch (_: Exception) { null }
        return data?.let { Success(it, cacheInfo) }
            ?: Failure(1, "Query db data does not exist")
    }

    private suspend fun storeLayout(key: String, server: LayoutServer, result: Result<Any?>) {
        if (result !is Success) return
        try {
            val dateStr = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val data = result.data as Map<*, *>
            // The page count comes from the pager of the entry keyed by the server id and defaults
            // to 1.
            val pageCount = (data[server.id] as QueryServer?)?.let { it.pager?.pg }
            // The write runs on the IO dispatcher. A null path throws in checkNotNull and the
            // catch below drops it, so nothing is stored.
            val filePath = checkNotNull(withContext(Dispatchers.IO) {
                JsonCacheWriter(this@LayoutRepositoryImpl, data, null, null).invoke(null, null)
            })
            // No row is written when the server type is null.
            server.type?.let {
                val entity = QueryEntity(key, it, dateStr, pageCount ?: 1, dateStr, filePath as String)
                layoutDao.replaceQuery(entity)
            }
        } catch (_: Exception) { }
    }

    private suspend fun storeLayoutEntry(entry: QueryEntity, result: Result<Any?>) {
        if (result !is Success) return
        try {
            val dateStr = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val data = result.data as Map<*, *>
            val newPath = checkNotNull(withContext(Dispatchers.IO) {
                // The writer gets the old file path, and the row changes only after the write
                // returns a path.
                JsonCacheWriter(this@LayoutRepositoryImpl, data, entry.filepath, null).invoke(null, null)
            })
            entry.run {
                updatedAt = dateStr
                filepath = newPath as String
            }
            layoutDao.updateQuery(entry)
        } catch (_: Exception) { }
    }

    /**
     * Search skips the cache entirely.
     */
    override suspend fun search(query: String, page: Int): Result<SearchQueryServer> =
        transactor.runSafely { ConfigurationFetchLambda(this, query, page).invoke() }

    private companion object {
        /** Site every editorial request is made for. */
        const val SITE = "www0f"
    }
}
