// Stand-in for io.didomi.sdk.events.ShowNoticeEvent of the Didomi consent SDK: sent when the
// consent notice is shown.
package io.didomi.sdk.events

class ShowNoticeEvent
