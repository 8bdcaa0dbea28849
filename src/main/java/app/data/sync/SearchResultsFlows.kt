package app.data.sync

import app.auth.Failure
import com.quarilor.android.domain.models.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.Error
import result.Loading
import result.Success
import result.ViewState
import app.auth.Success as FetchSuccess

/**
 * Starts a search for [query]: Loading, then the first page of results, or Error. The query and
 * the pager are kept for the next pages.
 */
fun SearchResultsBuilder.search(query: String, configuration: Configuration?): Flow<ViewState<*>> = flow {
    emit(Loading(null))
    this@search.query = query
    pager = null
    when (val result = layoutRepository.search(query, 1)) {
        is FetchSuccess -> {
            items = build(result.data, configuration, true)
            emit(Success(items, null))
        }
        is Failure -> emit(Error(result.message))
    }
}

/**
 * Loads the page after the last one for the current query and emits the whole list, the old
 * loading row replaced by the new results. Emits nothing without a query or a next page.
 */
fun SearchResultsBuilder.build(configuration: Configuration?): Flow<ViewState<*>> = flow {
    val query = query ?: return@flow
    val pager = pager?.takeIf { it.hasNextPage() } ?: return@flow
    // The page number is one past the last loaded page: pg null gives 1, pg 2 gives 3.
    when (val result = layoutRepository.search(query, (pager.pg ?: 0) + 1)) {
        is FetchSuccess -> {
            items = items.dropLast(1) + build(result.data, configuration, false)
            emit(Success(items, null))
        }
        is Failure -> emit(Error(result.message))
    }
}
