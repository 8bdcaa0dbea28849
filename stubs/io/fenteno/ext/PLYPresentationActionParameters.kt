// Stand-in for the paywall SDK's io.fenteno.ext.PLYPresentationActionParameters (SDK not served by the registry).
package io.fenteno.ext

class PLYPresentationActionParameters
