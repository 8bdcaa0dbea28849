/*
 * Caches hierarchy responses in a database as JSON, each row carrying a timestamp string that
 * decides whether it is still fresh. fetchHierarchy by type and path serves the stored copy
 * through loadLocalHierarchy while it is younger than CACHE_DURATION_IN_MILLIS. Otherwise it calls
 * the API through runSafely, then updates the existing row or inserts one through saveHierarchy.
 * Searches skip the cache and always go to the remote call. Timestamps are written and parsed with
 * the same pattern, so both sides must keep to it.
 */
package app.account2

import app.auth.CacheInfo
import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.model.FavoriteSourceType
import app.model.HierarchyEntity
import app.network.api.HierarchyApi
import com.quarilor.android.data.entities.models.HierarchyServer
import com.quarilor.android.data.entities.models.SearchHierarchyServer
import com.squareup.moshi.Moshi
import config.CACHE_DURATION_IN_MILLIS
import data.database.HierarchyDaoProvider
import util.PermissionUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class HierarchyRepository(
    val remoteSource: SessionManager,
    val apiService: HierarchyApi,
    val database: HierarchyDaoProvider,
    val moshi: Moshi
) {
    /**
     * The quoted 'Z' is plain literal text, so no zone offset is read when a stored timestamp is
     * parsed.
     */
    private val signatureDataFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    suspend fun fetchHierarchy(type: String, path: String, shouldForce: Boolean): Result<HierarchyServer> {
        val db = database.getHierarchy(path)
        val simpledata = db?.let { entity ->
            entity.updatedAt?.let {
                try {
                    SimpleDateFormat(signatureDataFormat, Locale.FRENCH).parse(it)
                } catch (p: ParseException) { null }
            }
        }
        // A missing row, a missing date or an unparseable date all count as expired. The test is
        // >=, so if the duration were 3600000, a copy stamped exactly 3600000 ms ago would already
        // be refetched.
        val isCacheExpired = db == null || simpledata == null || Date().time-simpledata.time >= CACHE_DURATION_IN_MILLIS
        // A fresh cached copy is served unless a refresh is forced
        if (!isCacheExpired && !shouldForce) return loadLocalHierarchy(path)
        val remoteResult = remoteSource.runSafely { apiService.getHierarchy(type, path) }
        (remoteResult as? Success)?.cacheInfo = CacheInfo(isCacheExpired)
        // An existing row is rewritten only on success, so a failed refresh keeps the old copy.
        // With no row, saveHierarchy stores a success and ignores a failure.
        if (db != null) {
            if (remoteResult is Success) {
                val signature = PermissionUtils.formatDate(Date(), signatureDataFormat)
                val json = moshi.adapter(HierarchyServer::class.java).toJson(remoteResult.data)
                db.updatedAt = signature
                db.json = json!!
                database.updateHierarchy(db)
            }
        } else { saveHierarchy(remoteResult) }
        return remoteResult
    }

    /** First page of the rubrics whose title holds [query]: the local ones, or the others. */
    suspend fun fetchHierarchy(query: String, type: FavoriteSourceType): Result<SearchHierarchyServer> = searchHierarchies(query, type, 1)

    /**
     * The unchecked cast assumes that runSafely, given ProfileUpdateFunction for this query, type
     * and page, yields search data.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun searchHierarchies(query: String, type: FavoriteSourceType, page: Int): Result<SearchHierarchyServer> =
        remoteSource.runSafely(ProfileUpdateFunction(apiService, query, type, page)) as Result<SearchHierarchyServer>

    suspend fun loadLocalHierarchy(path: String): Result<HierarchyServer> {
        val entity = database.getHierarchy(path)
        if (entity != null) {
            val lastupdate = entity.updatedAt?.let {
                try {
                    SimpleDateFormat(signatureDataFormat, Locale.FRENCH).parse(it)
                } catch (p: ParseException) {
                    null
                }
            }
            // Staleness is only reported: an expired copy is still returned, and CacheInfo marks
            // it as expired.
            val isCacheExpired = lastupdate == null || Date().time-lastupdate.time >= CACHE_DURATION_IN_MILLIS
            try {
                val server = moshi.adapter(HierarchyServer::class.java).fromJson(entity.json)
                if (server != null) {
                    return Success(server, CacheInfo(isCacheExpired))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return Failure(1, "Hierarchy db data does not exist")
    }

    suspend fun saveHierarchy(result: Result<HierarchyServer>): Result<HierarchyServer> {
        if (result is Success) {
            val signature = PermissionUtils.formatDate(Date(), signatureDataFormat)
            val validated = signature
            // A result without a path is stored under a random UUID id.
            val id = result.data.path ?: UUID.randomUUID().toString()
            val json = moshi.adapter(HierarchyServer::class.java).toJson(result.data)
            val entity = HierarchyEntity(id, validated, signature, json)
            database.saveHierarchy(entity)
        }
        return result
    }
}
