package rubricnav

/**
 * An event the rubric screen reacts to; see [ItemListener.handleEvent].
 */
interface RubricEvent

/**
 * Navigation moved to another screen with nothing else to report.
 */
object RubricEventNone : RubricEvent
