package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Error

suspend fun resetSpotlightState(metadata: SpotlightViewModel) {
    // Emits an Error built only from its default arguments.
    metadata.screenState.emit(Error())
}
