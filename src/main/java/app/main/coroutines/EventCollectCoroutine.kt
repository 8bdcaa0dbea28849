/*
 * Collects the ad manager's event flow into a ForegroundCollector for the view model, suspending
 * while collection runs.
 */
package app.main.coroutines

import app.tracking.InterstitialAdManager
import com.quarilor.android.presentation.ui.main.MainViewModel
import app.tracking.ForegroundCollector

internal suspend fun InterstitialAdManager.eventCollectCoroutine(viewModel: MainViewModel) {
    eventFlow.collect(ForegroundCollector(viewModel, 3))
}
