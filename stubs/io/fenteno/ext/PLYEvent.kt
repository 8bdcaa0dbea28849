// Stand-in for the paywall SDK's io.fenteno.ext.PLYEvent (SDK not served by the registry).
package io.fenteno.ext

open class PLYEvent(val name: String)
