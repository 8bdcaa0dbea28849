package searchui

import app.data.sync.search
import com.quarilor.android.presentation.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import search.presentation.SearchResultsCoroutine

/**
 * Runs a search for the query and publishes each state of it (loading, then the first page of
 * results or an error) through SearchResultsCoroutine, which shows an error row for an empty or
 * failed result.
 */
class SearchTask(
    private val query: String,
    private val viewModel: SearchViewModel,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchResultsBuilder.search(query, viewModel.configuration).collect { state ->
            val publish = SearchResultsCoroutine(state, viewModel, null) as suspend CoroutineScope.() -> Unit
            scope.publish()
        }
    }
}
