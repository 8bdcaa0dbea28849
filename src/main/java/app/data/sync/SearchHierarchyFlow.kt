/*
 * Runs a hierarchy search and emits Loading, then either Error or a Success carrying the filtered
 * results. On a successful fetch it writes the pager, query, type and item list into the shared
 * HierarchyController, so later paging can read them. Two Success types are in play:
 * app.auth.Success for the repository result and result.Success for what is emitted.
 */
package app.data.sync

import app.auth.Failure
import app.model.FavoriteSourceType
import com.quarilor.android.data.entities.database.FavoriteEntity
import data.parcel.HierarchyType
import kotlinx.coroutines.flow.FlowCollector
import result.Error
import result.Loading
import result.Success

class SearchHierarchyFlow(
    private val controller: HierarchyController,
    private val query: String,
    private val type: FavoriteSourceType
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        collector.emit(Loading(null))
        when (val result = controller.hierarchyRepository.fetchHierarchy(query, type)) {
            is Failure -> {
                collector.emit(Error())
            }
            is app.auth.Success -> {
                val response = result.value
                val items = mutableListOf<FavoriteEntity>()
                // Pager, query and state are stored before the null check on hierarchies, so they
                // are updated even when Error is emitted below.
                controller.pager = response.pager
                controller.query = query
                controller.hierarchyState = type
                val hierarchyList = response.hierarchies
                if (hierarchyList != null) {
                    // Null entries, entries whose path parses to UNKNOWN, and entries missing a
                    // path or title are all dropped without any error.
                    hierarchyList.filterNotNull().forEach { item ->
                        if (item.parsePath() != HierarchyType.UNKNOWN) {
                            val path = item.path
                            val title = item.title
                            if (path != null && title != null) {
                                items.add(FavoriteEntity(path, title, false, item))
                            }
                        }
                    }
                    // This replaces the controller's item list rather than appending to it.
                    controller.items = items
                    // A missing pager counts as no next page.
                    val hasNextPage = controller.pager?.hasNextPage() ?: false
                    val successResult = Success(
                        SearchHierarchyResult(items, hasNextPage),
                        null
                    )
                    collector.emit(successResult)
                } else {
                    // A successful response with no hierarchies list is reported the same way as a
                    // failed fetch.
                    collector.emit(Error())
                }
            }
        }
    }
}
