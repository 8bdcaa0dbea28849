package app.account2

import android.content.Context
import app.auth.CacheInfo
import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.data.database.FavoriteDao
import data.database.QueryDao
import app.display.LayoutConditionLoader
import app.model.QueryEntity
import app.network.api.QueryApi
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.data.entities.models.QueryServer
import config.CacheTimestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LayoutRepository
import util.formatDate
import util.parameterizedType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LayoutRepositoryImpl(
    private val transactor: SessionManager,
    private val layoutApi: QueryApi,
    private val layoutDao: QueryDao,
    private val queryCache: fe.m0_2,
    private val queryDao: FavoriteDao,
    private val remoteDataSource: LayoutConditionLoader,
    private val context: Context
) : LayoutRepository {

    override suspend fun fetchLayout(
        pathOrIdOrSlug: String,
        path: String,
        server: LayoutServer,
        forceRemote: Boolean,
        page: Int
    ): Result {
        val formatters = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRENCH)
        val localData: QueryEntity? = layoutDao.findByPathLayoutPage(path, server.type, page)
        val parsedDate: Date? = try { localData?.updatedAt?.let { formatters.parse(it) } } catch (_: ParseException) { null }
        val outdated = parsedDate?.let { System.currentTimeMillis() - it.time >= CacheTimestamp.maxAgeMillis } != false
        val refetch = outdated || forceRemote
        if (!refetch) return fetchQuery(path, server, page)
        val tokenData = remoteDataSource.loadConditions(server)
        val result = transactor.runSafely { layoutApi.getLayout(pathOrIdOrSlug, path, page, tokenData) }
        if (result is Success) { result.cacheInfo = CacheInfo(isOutdated = outdated) }
        if (localData != null) storeLayoutEntry(localData, result) else storeLayout(path, server, result)
        return result
    }

    private val queryMapType = parameterizedType(Map::class.java, String::class.java, QueryServer::class.java)

    private suspend fun fetchQuery(path: String, server: LayoutServer, page: Int): Result {
        parameterizedType(Map::class.java, String::class.java, QueryServer::class.java)
        val cached = layoutDao.findByPathLayoutPage(path, server.type, page) ?: return Failure(1, "Query db data does not exist")
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRENCH)
        val parsedDate: Date? = try { cached.updatedAt?.let { formatter.parse(it) } } catch (_: ParseException) { null }
        val isOutdated = parsedDate?.time?.let { System.currentTimeMillis() - it >= CacheTimestamp.maxAgeMillis } != false
        val cacheInfo = CacheInfo(isOutdated = isOutdated)
        // A cache file that cannot be read counts as missing
        val data = try { CachedQueryFetcher(1, cached.filepath, this).invoke() } catch (_: Exception) { null }
        return data?.let { Success(it, cacheInfo) }
            ?: Failure(1, "Query db data does not exist")
    }

    private suspend fun storeLayout(key: String, server: LayoutServer, result: Result) {
        if (result !is Success) return
        try {
            val dateStr = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val data = result.data as Map<*, *>
            val pageCount = (data[server.id] as QueryServer?)?.let { it.pager?.pg }
            val filePath = checkNotNull(withContext(Dispatchers.IO) {
                JsonCacheWriter(this@LayoutRepositoryImpl, data).invoke()
            })
            server.type?.let {
                val entity = QueryEntity(key, it, dateStr, pageCount ?: 1, dateStr, filePath)
                layoutDao.replaceQuery(entity)
            }
        } catch (_: Exception) { }
    }

    private suspend fun storeLayoutEntry(entry: QueryEntity, result: Result) {
        if (result !is Success) return
        try {
            val dateStr = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val data = result.data as Map<*, *>
            val newPath = checkNotNull(withContext(Dispatchers.IO) {
                JsonCacheWriter(this@LayoutRepositoryImpl, data, entry.filepath).invoke()
            })
            entry.run {
                updatedAt = dateStr
                filepath = newPath
            }
            layoutDao.updateQuery(entry)
        } catch (_: Exception) { }
    }
}
