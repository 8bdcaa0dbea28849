/*
 * Emits an error state with the event's message, empty if null, then calls startEventStream.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import result.Error

internal suspend fun SpotlightViewModel.runMessageEvent(event: Error) {
    screenState.emit(Error(event.message.orEmpty()))
    startEventStream()
}
