// Stand-in for io.didomi.sdk.events.EventListener of the Didomi consent SDK: the events the
// stand-in sends. Each method does nothing unless overridden.
package io.didomi.sdk.events

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun showNotice(event: ShowNoticeEvent) {}
    open fun showPreferences(event: ShowPreferencesEvent) {}
    open fun hideNotice(event: HideNoticeEvent) {}
}
