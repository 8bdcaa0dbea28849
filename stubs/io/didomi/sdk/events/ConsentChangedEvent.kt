// Stand-in for io.didomi.sdk.events.ConsentChangedEvent of the Didomi consent SDK: sent after the
// reader's choice changed.
package io.didomi.sdk.events

class ConsentChangedEvent
