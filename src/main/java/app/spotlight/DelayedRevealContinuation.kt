/*
 * Loads the smart config unless the loaded flag is set, in which case it clears the flag, then
 * reveals content after 50 ms.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import kotlinx.coroutines.delay

internal suspend fun SpotlightFragment.runDelayedReveal() {
    if (!loaded) {
        spotlightViewModel.loadSmartConfig(requireContext())
    } else {
        loaded = false
    }
    delay(50)
    binding.contentView.reveal(true, true, true)
}
