package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import navigation.NavStyleState

suspend fun collectProfileHeader(metadata: SpotlightViewModel) {
    val entity = metadata.userManager.currentUser.value
    // No user or no profile counts as not a subscriber.
    val classification = entity?.profile?.isSubscriber ?: false

    // Colors and zone items are carried over; only the subscriber flag changes.
    val token = metadata.spotlightState.value
    metadata.spotlightState.emit(
        NavStyleState(
            token.headerBackgroundColor,
            token.headerTextColor,
            token.knownZoneViewItems,
            classification
        )
    )
}
