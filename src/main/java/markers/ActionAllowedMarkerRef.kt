package markers

import rubricnav.RubricEvent

/**
 * Holds the marker event meaning an action is allowed; the rubric screen takes no action on it.
 */
object ActionAllowedMarkerRef {
    @JvmField
    val marker: RubricEvent = object : RubricEvent {}
}
