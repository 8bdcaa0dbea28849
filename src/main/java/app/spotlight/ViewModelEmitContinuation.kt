package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Loading

/**
 * Emits a loading state with no data, then calls startEventStream.
 */
internal suspend fun SpotlightViewModel.runViewModelEmit() {
    screenState.emit(Loading(null))
    startEventStream()
}
