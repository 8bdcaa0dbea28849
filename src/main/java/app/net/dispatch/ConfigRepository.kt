package app.net.dispatch

import app.account2.ConfigurationRepository
import app.account2.LayoutRepository
import app.auth.Failure
import app.auth.Result
import app.auth.Success
import com.quarilor.android.data.entities.models.HierarchyServer
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.domain.models.Configuration
import data.parcel.LoadAction

/**
 * One class serves several roles, like CallDispatcher: [source] is the repository it wraps, and
 * each method casts it to the type its role needs, so calling a method of another role throws
 * ClassCastException.
 */
class ConfigRepository(val source: Any) {

    /**
     * The stored configuration, or a fresh one when there is none or [isRemoteFetch] is set. Null
     * when the configuration could not be loaded.
     */
    suspend fun getConfiguration(isRemoteFetch: Boolean = false): Configuration? =
        when (val result = (source as ConfigurationRepository).getCachedConfiguration(SITE, isRemoteFetch)) {
            is Success -> result.data as Configuration?
            is Failure -> null
        }

    /**
     * Fetches the layout of the kind [actionType] names for [hierarchy]. [bypassCache] asks the
     * server even when the stored layout is fresh. [cachedHierarchy] tells that the hierarchy
     * itself came from the cache.
     */
    suspend fun fetchLayout(
        key: String,
        actionType: LoadAction,
        hierarchy: HierarchyServer,
        bypassCache: Boolean,
        cachedHierarchy: Boolean,
    ): Result<LayoutServer> {
        val path = actionType.layoutPath(hierarchy) ?: return Failure(1, "Hierarchy has no layout")
        @Suppress("UNCHECKED_CAST")
        return (source as LayoutRepository).refreshLayout(key, actionType.layoutType, path, bypassCache) as Result<LayoutServer>
    }

    private companion object {
        /** Site every editorial request is made for. */
        const val SITE = "www0f"
    }
}
