// Stand-in for the paywall SDK's io.fenteno.ext.PLYPresentationViewProperties (SDK not served by the registry).
package io.fenteno.ext

class PLYPresentationViewProperties(
    val placementId: String?,
    val contentId: String?,
    val presentationId: String?,
    val audienceId: String?,
    val abTestId: String?,
    val displayCloseButton: Boolean,
    val onClose: () -> Unit
)
