/*
 * Builds the result flow from the view model's configuration and hands each state to
 * UpdateSearchStateCoroutine, with collectLatest cancelling unfinished handling when a newer state
 * arrives.
 */
package search.presentation

import com.quarilor.android.presentation.ui.search.SearchViewModel
import app.data.sync.build
import kotlinx.coroutines.flow.collectLatest
import result.ViewState

class SearchResultCollector(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        viewModel.searchResultsBuilder.build(viewModel.configuration)
            .collectLatest(UpdateSearchStateCoroutine(viewModel, null) as suspend (ViewState<*>) -> Unit)
    }
}
