package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Loading
import result.PresentInDb

suspend fun emitSpotlightState(metadata: SpotlightViewModel, token: Boolean) {
    // Emits Loading, with the token flag wrapped in PresentInDb.
    metadata.screenState.emit(Loading(PresentInDb(token)))
}
