package events

/**
 * Receives the events sent to the main screen (MainActivity).
 */
interface MainEventListener {
    fun onMainEvent(event: MainEvent)
}
