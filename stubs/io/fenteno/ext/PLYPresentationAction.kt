// Stand-in for the paywall SDK's io.fenteno.ext.PLYPresentationAction (SDK not served by the registry).
// Only the action the app handles itself; the stand-in paywall sends no action.
package io.fenteno.ext

enum class PLYPresentationAction { LOGIN }
