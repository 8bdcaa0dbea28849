/*
 * Serves page layouts from a Room cache and refreshes them from the network when the cached copy
 * is stale or a refresh is forced. Freshness comes from each row's updatedAt timestamp compared
 * with CACHE_DURATION_IN_MILLIS. refreshLayout fetches through transactionRunner.runSafely and
 * then either updates the existing row or inserts a new one holding the server layout serialized
 * to JSON by Moshi. readCachedLayout deserializes that JSON back. Both attach a CacheInfo telling
 * whether the cached copy was stale.
 */
package app.account2

import androidx.room.CoroutinesRoom
import app.auth.CacheInfo
import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.model.LayoutEntity
import app.network.api.LayoutApi
import config.CACHE_DURATION_IN_MILLIS
import util.PermissionUtils.formatDate
import com.quarilor.android.data.entities.models.LayoutServer
import com.squareup.moshi.Moshi
import data.database.LayoutQueryDao
import data.database.LayoutWriteTask
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class LayoutRepository(
    private val transactionRunner: SessionManager,
    val localSource: LayoutApi,
    private val layoutDao: LayoutQueryDao,
    private val moshi: Moshi
) {

    /**
     * Uses the same pattern that the writes pass to formatDate. A null string is parsed as "" and,
     * like any malformed value, gives null, which callers treat as stale.
     */
    private fun parseDate(dateString: String?): Date? {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRENCH)
            format.parse(dateString ?: "")
        } catch (e: ParseException) {
            null
        }
    }

    suspend fun refreshLayout(indexName: String, layoutPath: String, type: String, scrollToTop: Boolean): Result<Any?> {
        val layoutDbView: LayoutEntity? = layoutDao.getLayout(type, layoutPath)

        val dateStr = layoutDbView?.getUpdatedAt()
        val dateParsed: Date? = dateStr?.let { parseDate(it) }

        // The cached layout is stale when it has no valid date or is older than the max age
        val cond = dateParsed == null ||
                System.currentTimeMillis() - dateParsed.time >= CACHE_DURATION_IN_MILLIS

        // A row younger than CACHE_DURATION_IN_MILLIS is served from the cache unless scrollToTop
        // forces a network fetch.
        if (!cond && !scrollToTop) {
            return readCachedLayout(layoutPath, type)
        }

        val result: Result<Any?> = transactionRunner.runSafely {
            HierarchyFetchLambda(this, indexName, layoutPath, type).invoke()
        }
        // cacheInfo records how stale the cached copy was before this fetch, not the state of the
        // new data.
        if (result is Success) {
            result.cacheInfo = CacheInfo(cond)
        }
        // An existing row is updated in place with the new JSON and timestamp. A failed fetch
        // leaves it untouched.
        if (layoutDbView != null) {
            if (result is Success) {
                val serverLayout = result.data as LayoutServer
                val nowIso = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val json = moshi.adapter(LayoutServer::class.java).toJson(serverLayout)
                layoutDbView.updatedAt = nowIso
                layoutDbView.json = json
                CoroutinesRoom.execute(layoutDao.database, true, LayoutWriteTask(layoutDao, arrayOf(layoutDbView), 1))
            }
        } else {
            if (result is Success) {
                val serverLayout = result.data as LayoutServer
                val nowIso = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // A new row takes the server's path, or a random UUID when the server gives none.
                // No row is written at all when the server gives no type.
                val pathToUse = serverLayout.layoutPath ?: UUID.randomUUID().toString()
                val layoutType = serverLayout.type
                if (layoutType != null) {
                    val json = moshi.adapter(LayoutServer::class.java).toJson(serverLayout)
                    CoroutinesRoom.execute(layoutDao.database, true, LayoutWriteTask(layoutDao, arrayOf(LayoutEntity(pathToUse, layoutType, nowIso, nowIso, json)), 0))
                }
            }
        }
        // A failed fetch is returned as it is; the stale cached layout is not used in its place.
        return result
    }

    suspend fun readCachedLayout(layoutPath: String, type: String): Result<Any?> {
        val layoutDbView = layoutDao.getLayout(type, layoutPath) ?: return Failure(1, "Layout db data does not exist")

        val dateStr = layoutDbView.getUpdatedAt()
        val dateParsed: Date? = dateStr?.let { parseDate(it) }
        // Staleness is computed as in refreshLayout but only reported, so stale data is still
        // returned as Success.
        val cond = dateParsed == null || System.currentTimeMillis() - dateParsed.time >= CACHE_DURATION_IN_MILLIS

        val responseData = CacheInfo(cond)

        var layoutDbModel: LayoutServer? = null
        // JSON that Moshi cannot parse is printed and then reported as the same Failure as a
        // missing row, as is a null parse result.
        try {
            layoutDbModel = moshi.adapter(LayoutServer::class.java).fromJson(layoutDbView.json)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (layoutDbModel != null) {
            return Success(layoutDbModel, responseData)
        } else {
            return Failure(1, "Layout db data does not exist")
        }
    }
}
