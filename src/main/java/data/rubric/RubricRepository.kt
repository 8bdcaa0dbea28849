package data.rubric

import app.auth.Failure
import app.auth.Result
import app.auth.Success
import com.quarilor.android.data.entities.models.HierarchyServer
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.data.entities.models.QueryServer
import data.database.QueryDao
import repository.LayoutRepository

/**
 * Loads the query results that fill a rubric: the zones of [LayoutServer] for a hierarchy, or
 * for one block of it when a block id is given.
 */
class RubricRepository(
    private val layoutRepository: LayoutRepository,
    private val queryDao: QueryDao,
) {
    /**
     * [bypassCache] asks the server even when the stored results are fresh. [forceRefresh] tells
     * that the layout came from a stale cache, which also asks the server.
     */
    suspend fun fetchRubric(
        hierarchyServer: HierarchyServer,
        blockId: String?,
        layoutServer: LayoutServer,
        bypassCache: Boolean = false,
        forceRefresh: Boolean = false,
        pageNumber: Int = 1,
    ): Result<Map<String, QueryServer>> {
        val path = hierarchyServer.path ?: return Failure(1, "Hierarchy has no path")
        @Suppress("UNCHECKED_CAST")
        return when (val result = layoutRepository.fetchLayout(blockId ?: path, path, layoutServer, bypassCache || forceRefresh, pageNumber)) {
            is Success -> Success(result.data as Map<String, QueryServer>, result.cacheInfo)
            is Failure -> result
        }
    }
}
