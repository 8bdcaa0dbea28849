package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Loading
import result.PresentInDb

suspend fun emitSpotlightState(viewModel: SpotlightViewModel, isPresentInDb: Boolean) {
    // Emits Loading, with the isPresentInDb flag wrapped in PresentInDb.
    viewModel.screenState.emit(Loading(PresentInDb(isPresentInDb)))
}
