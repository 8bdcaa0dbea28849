package navigation

import app.article.ViewItem

/**
 * The spotlight header's style: the rubric's navigation colours, the sponsor zone shown in it and
 * whether the reader is a subscriber.
 */
data class NavStyleState(
    val headerBackgroundColor: String,
    val headerTextColor: String,
    val knownZoneViewItems: List<ViewItem>,
    val isSubscriber: Boolean,
)
