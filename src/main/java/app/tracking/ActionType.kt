package app.tracking

/** Markers on the subscription action flow: an action was allowed, or denied. */
sealed class ActionType {
    object ActionAllowedMarker : ActionType()
    object ActionDeniedMarker : ActionType()
}
