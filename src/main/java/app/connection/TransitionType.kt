package app.connection

/**
 * How a view of a connection screen takes part in the move between screens (see
 * SharedElementFragment): SHARED views go to the next screen as shared elements, ANIMATE views
 * fade out before the move and in after it, SHARED_ANIMATE ones do both. _START and _END tell
 * which end of the move a fade belongs to.
 */
enum class TransitionType {
    SHARED,
    SHARED_ANIMATE,
    SHARED_ANIMATE_START,
    SHARED_ANIMATE_END,
    ANIMATE,
    ANIMATE_END,
}
