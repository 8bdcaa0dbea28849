// Stand-in for the paywall SDK's io.fenteno.models.PLYError (SDK not served by the registry).
package io.fenteno.models

class PLYError(override val message: String?) : Exception(message)
