package app.measurement2

import app.account2.HierarchyRepository
import app.auth.Result
import com.quarilor.android.data.entities.models.HierarchyServer
import data.database.HierarchyDaoProvider

/**
 * One class serves several roles, like app.net.dispatch.ConfigRepository: [source] is what it
 * wraps, the hierarchy repository for fetches or the hierarchy table for lookups, and each member
 * casts it to the type its role needs.
 */
class RemoteDataSource(val source: Any) {
    /** The banner view's load handler (kind 18) wraps the banner itself. */
    constructor(source: Any, kind: Int) : this(source)

    val hierarchyDao: HierarchyDaoProvider
        get() = source as HierarchyDaoProvider

    /**
     * The hierarchy at [path], from the cache while it is fresh unless [forceRefresh] is set.
     */
    suspend fun fetchHierarchy(path: String, forceRefresh: Boolean): Result<HierarchyServer> =
        (source as HierarchyRepository).fetchHierarchy(SITE, path, forceRefresh)

    private companion object {
        /** Site every editorial request is made for. */
        const val SITE = "www0f"
    }
}
