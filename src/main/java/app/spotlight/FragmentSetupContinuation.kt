/*
 * Setup asks the view model to load the smart config.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment

internal suspend fun SpotlightFragment.runFragmentSetup() {
    spotlightViewModel.loadSmartConfig(requireContext())
}
