package app.main.coroutines

import android.content.Context
import com.quarilor.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun MainViewModel.configurationLoadCoroutine(job: Job, context: Context) {
    // Gives the forced fetch three seconds, then cancels it and loads with the default options.
    delay(3000L)
    // A fetch that already completed, failed or was cancelled keeps its result, and this fallback
    // returns.
    if (!job.isActive) {
        return
    }
    job.cancel()
    this.configuration = this.configRepository.getConfiguration()
    this.configureInterstitial(context)
    this.observeOnboardingState()
}
