/*
 * Runs the foreground collection while the view lifecycle is at least CREATED, cancelling it below
 * that state.
 */
package app.spotlight

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment

internal suspend fun SpotlightFragment.repeatCollectForeground() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectForeground()
    }
}
