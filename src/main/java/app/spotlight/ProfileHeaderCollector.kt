/*
 * Re-emits the current spotlight header state with only the subscriber flag replaced by the
 * current user's profile value.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import navigation.NavStyleState

suspend fun collectProfileHeader(viewModel: SpotlightViewModel) {
    val entity = viewModel.userManager.currentUser.value
    // No user or no profile counts as not subscribed.
    val isSubscriber = entity?.profile?.isSubscriber ?: false

    val state = viewModel.spotlightState.value
    viewModel.spotlightState.emit(
        NavStyleState(
            state.headerBackgroundColor,
            state.headerTextColor,
            state.knownZoneViewItems,
            isSubscriber
        )
    )
}
