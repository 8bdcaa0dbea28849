package rubricnav

/**
 * Receives the rubric screen's events.
 */
interface ItemListener {
    fun handleEvent(event: RubricEvent)
}
