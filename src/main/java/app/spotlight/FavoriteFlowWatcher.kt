package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel

// Collects the user manager's updates; the collection never completes.
suspend fun watchFavorites(viewModel: SpotlightViewModel) {
    // Every update goes to the collector as case 1.
    viewModel.userManager.updates.collect(SpotlightFlowCollector(viewModel, 1))
}
