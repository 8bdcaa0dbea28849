/*
 * Fetches configuration with a forced refresh, stores it, then configures interstitials and
 * onboarding observation.
 */
package app.main.coroutines

import android.content.Context
import com.quarilor.android.presentation.ui.main.MainViewModel

internal suspend fun MainViewModel.configurationFetchCoroutine(context: Context) {
    // A null forced result falls back to the default fetch.
    val forceRefreshConfig = this.configRepository.getConfiguration(true) ?: this.configRepository.getConfiguration()
    this.configuration = forceRefreshConfig
    this.configureInterstitial(context)
    this.observeOnboardingState()
}
