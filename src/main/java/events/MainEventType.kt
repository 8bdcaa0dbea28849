package events

/**
 * The fixed MainActivity events: showBars shows the toolbar area and bottom navigation again.
 */
enum class MainEventType : MainEvent {
    showBars,
}
