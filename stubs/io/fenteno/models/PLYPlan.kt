// Stand-in for the paywall SDK's io.fenteno.models.PLYPlan (SDK not served by the registry).
package io.fenteno.models

class PLYPlan(val store_product_id: String?)
