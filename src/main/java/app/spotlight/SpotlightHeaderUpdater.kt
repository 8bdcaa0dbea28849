/*
 * Applies a loaded header by setting the nav style state, emitting the success UI state, then
 * selecting the hierarchy, in that order.
 */
package app.spotlight

import com.quarilor.android.domain.models.Hierarchy
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import hb.NavStyleState
import result.Success

suspend fun updateSpotlightHeader(
    metadata: SpotlightViewModel,
    classification: NavStyleState,
    adapter: Success,
    items: Hierarchy
) {
    metadata.spotlightState.value = classification
    metadata.uiState.emit(adapter)
    metadata.selectedHierarchy.value = items
}
