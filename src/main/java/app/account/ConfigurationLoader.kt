/*
 * Launches the never-returning user collector as a child, then fetches and stores the
 * configuration.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

    internal suspend fun    CoroutineScope.configurationLoader (
        viewModel: AccountViewModel,

    )
    {
        // Run inline, the collector would block the fetch forever.
        launch { accountStateCollector(viewModel) }
        viewModel.configuration = viewModel.configRepository.fetchConfiguration()
    }
