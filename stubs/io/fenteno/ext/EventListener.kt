// Stand-in for the paywall SDK's io.fenteno.ext.EventListener (SDK not served by the registry).
package io.fenteno.ext

interface EventListener {
    fun onEvent(event: PLYEvent)
}
