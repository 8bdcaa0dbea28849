package repository

import app.auth.Result
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.data.entities.models.SearchQueryServer

/**
 * Loads the query results that fill the zones of a layout, and search results. LayoutRepositoryImpl
 * implements it.
 */
interface LayoutRepository {
    suspend fun fetchLayout(
        pathOrIdOrSlug: String,
        path: String,
        server: LayoutServer,
        forceRemote: Boolean,
        page: Int,
    ): Result<Any?>

    /** One page of the articles and hierarchies matching [query]. */
    suspend fun search(query: String, page: Int): Result<SearchQueryServer>
}
