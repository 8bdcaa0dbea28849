package events

/**
 * A request MainActivity handles in onMainEvent. Events are compared by identity.
 */
interface MainEvent
