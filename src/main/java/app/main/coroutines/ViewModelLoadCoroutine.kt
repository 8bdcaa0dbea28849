/*
 * Runs the view model's conditional interstitial refresh as a suspend call.
 */
package app.main.coroutines

import com.quarilor.android.presentation.ui.main.MainViewModel

internal suspend fun MainViewModel.viewModelLoadCoroutine() {
    this.refreshInterstitialIfNeeded()
}
