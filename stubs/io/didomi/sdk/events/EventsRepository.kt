// Stand-in for io.didomi.sdk.events.EventsRepository of the Didomi consent SDK: the registered
// event listeners. Only the members the app calls.
package io.didomi.sdk.events

class EventsRepository internal constructor(private val listeners: MutableList<EventListener>) {
    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }
}
