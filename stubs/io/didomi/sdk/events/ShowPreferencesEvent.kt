// Stand-in for io.didomi.sdk.events.ShowPreferencesEvent of the Didomi consent SDK: sent when the
// consent preferences are shown.
package io.didomi.sdk.events

class ShowPreferencesEvent
