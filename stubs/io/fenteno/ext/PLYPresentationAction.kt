// Stand-in for the paywall SDK's io.fenteno.ext.PLYPresentationAction (SDK not served by the registry).
// The actions the stand-in's presentation sends to the app's interceptor: the app handles LOGIN
// itself and hands the others back to the SDK.
package io.fenteno.ext

enum class PLYPresentationAction { CLOSE, LOGIN, PURCHASE, RESTORE }
