package search.presentation

import com.quarilor.android.presentation.ui.search.SearchViewModel
import kotlinx.coroutines.flow.collectLatest

class SearchResultCollector(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        // collectLatest cancels the handling of a value when a newer one arrives, so only the
        // latest state finishes updating.
        viewModel.searchResultsBuilder.build(viewModel.configuration).collectLatest(UpdateSearchStateCoroutine(viewModel))
    }
}
