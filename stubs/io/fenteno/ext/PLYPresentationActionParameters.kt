// Stand-in for the paywall SDK's io.fenteno.ext.PLYPresentationActionParameters (SDK not served by the registry).
package io.fenteno.ext

import io.fenteno.models.PLYPlan

/** [plan] is the plan a PURCHASE action is for. */
class PLYPresentationActionParameters(val plan: PLYPlan? = null)
