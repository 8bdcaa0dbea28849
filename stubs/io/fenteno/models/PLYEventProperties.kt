// Stand-in for the paywall SDK's io.fenteno.models.PLYEventProperties (SDK not served by the
// registry): the type of an event's properties in the SDK's io.fenteno.network.EventApi.
package io.fenteno.models

class PLYEventProperties
