/*
 * Shows the favorites error state on the UI, then starts the view model's event stream.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Error
import app.ui.state.FavoritesErrorState

suspend fun initializeSpotlight(metadata: SpotlightViewModel) {
    metadata.uiState.emit(Error(errorState = FavoritesErrorState))
    metadata.startEventStream()
}
