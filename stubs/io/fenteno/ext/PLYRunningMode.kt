// Stand-in for the paywall SDK's io.fenteno.ext.PLYRunningMode (SDK not served by the registry).
package io.fenteno.ext

sealed class PLYRunningMode {
    object Full : PLYRunningMode()
}
