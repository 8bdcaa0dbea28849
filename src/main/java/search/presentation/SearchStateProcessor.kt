/*
 * Runs ActionDeniedMarker as the block on the main dispatcher for the given state, suspending the
 * caller until it finishes.
 */
package search.presentation

import com.quarilor.android.presentation.ui.search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ViewState

class SearchStateProcessor(private val viewModel: SearchViewModel) {

    suspend operator fun invoke(state: ViewState<*>) {
        withContext(Dispatchers.Main, ActionDeniedMarker(state, viewModel))
    }
}
