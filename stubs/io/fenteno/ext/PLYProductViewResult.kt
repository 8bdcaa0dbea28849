// Stand-in for the paywall SDK's io.fenteno.ext.PLYProductViewResult (SDK not served by the registry).
package io.fenteno.ext

enum class PLYProductViewResult { PURCHASED, CANCELLED, RESTORED }
