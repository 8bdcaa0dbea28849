package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import usecase.ForegroundFlow
import usecase.FragmentCollector

/**
 * Restarted by repeatCollectForeground each time the view reaches CREATED.
 */
internal suspend fun SpotlightFragment.collectForeground() {
    val useCase = getIsForegroundAppAfter5MinUseCase
    // the use case's flow, collected into the fragment
    ForegroundFlow(ci.l_2(useCase.repository.state, useCase, 2))
        .collect(FragmentCollector(this, 4))
}
