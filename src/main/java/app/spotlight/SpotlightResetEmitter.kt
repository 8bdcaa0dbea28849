/*
 * Emits a default Error value to the screen state flow.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Error

suspend fun resetSpotlightState(viewModel: SpotlightViewModel) {
    viewModel.screenState.emit(Error())
}
