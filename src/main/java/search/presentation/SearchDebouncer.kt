/*
 * Waits 300 ms and then, only if the given scope is still active, clears the fragment's
 * searchTriggered flag and starts the view model search for the query.
 */
package search.presentation

import com.quarilor.android.presentation.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SearchDebouncer(private val fragment: SearchFragment, private val query: String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(300)
        if (scope.isActive) {
            fragment.searchTriggered = false
            fragment.viewModel.search(query)
        }
    }
}
