/*
 * Fetches the next page of hierarchy search results for the query stored in HierarchyController,
 * appends them to the controller's shared item list and emits a Success view state. The
 * controller's query, pager and hierarchyState fields carry paging from call to call. A Failure or
 * a page without hierarchies clears all three, so later calls return at once until a new query and
 * pager are set.
 */
package app.data.sync

import app.auth.Failure
import app.auth.Success as AuthSuccess
import app.model.FavoriteSourceType
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.data.entities.models.SearchHierarchyServer
import data.parcel.HierarchyType
import kotlinx.coroutines.flow.FlowCollector
import result.Success
import result.ViewState

class FavoritesLoader(private val state: HierarchyController) {

    suspend operator fun invoke(collector: FlowCollector<ViewState>) {
        // Nothing is fetched or emitted without a stored query, or when there is no pager or it
        // reports no next page.
        val q = state.query ?: return
        val pager = state.pager
        if (pager == null || pager.hasNextPage().not()) return
        val type = state.hierarchyState ?: FavoriteSourceType.LOCAL
        // The request asks for the page after the last loaded one: a pager whose pg is null asks
        // for page 1, and pg 3 asks for page 4.
        val page = (pager.pg ?: 0) + 1

        val result = state.hierarchyRepository.searchHierarchies(q, type, page) ?: return
        when (result) {
            is Failure -> {
                state.pager = null
                state.query = null
                state.hierarchyState = null
                collector.emit(Success(SearchHierarchyResult(state.items, false), null))
            }
            is AuthSuccess -> {
                val contribution = result.data as SearchHierarchyServer
                state.pager = contribution.pager
                val hierarchies = contribution.hierarchies
                if (hierarchies == null) {
                    // No more results: reset the paging state
                    state.pager = null
                    state.query = null
                    state.hierarchyState = null
                    collector.emit(Success(SearchHierarchyResult(state.items, false), null))
                } else {
                    val newItems = hierarchies.mapNotNull { server ->
                        val hierarchy = server?.takeIf { it.parsePath() != HierarchyType.UNKNOWN } ?: return@mapNotNull null
                        hierarchy.run { FavoriteEntity(path ?: return@mapNotNull null, title ?: return@mapNotNull null, false, hierarchy) }
                    }
                    // A new ArrayList is built from the old items plus the new ones, so the
                    // emitted list is a fresh instance.
                    state.items = ArrayList(state.items + newItems)
                    // The flag is true only while the updated pager still has a next page.
                    collector.emit(Success(SearchHierarchyResult(state.items, (state.pager?.hasNextPage() == true)), null))
                }
            }
        }
    }
}
