/*
 * Copies the session store's configuration into the view model, where SearchResultCollector reads
 * it.
 */
package search.presentation

import com.quarilor.android.presentation.ui.search.SearchViewModel

class ConfigurationLoader(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        viewModel.configuration = viewModel.sessionStore.getConfiguration()
    }
}
