package app.onboarding

import app.tracking.EmitForwarder
import com.quarilor.android.presentation.ui.onboarding.OnBoardingFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the onboarding events of the fragment's view model for as long as the launching scope
 * lives, handing each one to the pager (EmitForwarder case 3).
 */
class OnBoardingCollector(private val fragment: OnBoardingFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.collect(EmitForwarder(fragment, 3))
    }
}
