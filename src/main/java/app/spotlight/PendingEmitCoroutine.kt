package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Success

// Emits the current slots as a success state.
suspend fun emitPendingSlots(viewModel: SpotlightViewModel) {
    // Sends the slots held at call time, with a null second value.
    viewModel.screenState.emit(Success(viewModel.slots, null))
}
