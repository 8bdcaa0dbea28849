// Stand-in for io.didomi.sdk.events.HideNoticeEvent of the Didomi consent SDK: sent when the
// consent dialog closes on the reader's choice.
package io.didomi.sdk.events

class HideNoticeEvent
