// Stand-in for the paywall SDK's io.fenteno.models.PLYSubscriptionData (SDK not served by the registry).
package io.fenteno.models

class PLYSubscriptionData(val plan: PLYPlan?)
