// Stand-in for the paywall SDK's io.fenteno.models.PLYPlan (SDK not served by the registry).
// name, price and period are what the stand-in's presentation shows of a plan.
package io.fenteno.models

class PLYPlan(
    val store_product_id: String?,
    val name: String? = null,
    val price: String? = null,
    val period: String? = null,
)
