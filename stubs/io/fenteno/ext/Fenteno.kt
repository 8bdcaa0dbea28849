// Stand-in for the paywall SDK entry point io.fenteno.ext.Fenteno (SDK not served by the registry).
// Only the members the app calls. The store behind it is unpaid: no purchase completes, restore
// finds nothing and userSubscriptions is empty; only a test's own call (setSubscriptionForTest)
// puts a subscription in the store. Presentations are built from the plans below.
package io.fenteno.ext

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.views.presentation.PLYPresentationView
import java.util.UUID

object Fenteno {
    private var apiKey: String? = null
    private var userId: String? = null
    private var anonymousUserId: String? = null
    private var started = false
    internal var defaultResultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null
    internal var actionsInterceptor: Function4<PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit, Any?>? = null

    /** The plans every presentation offers. */
    private val plans = listOf(
        PLYPlan("digital_monthly", "Digital monthly", "€9.99", "month"),
        PLYPlan("digital_yearly", "Digital yearly", "€99.99", "year"),
    )

    /** The store's purchases, and the users the store's server has reported as subscribers. */
    private val storeSubscriptions = mutableListOf<PLYSubscriptionData>()
    private val subscribedUsers = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    /** The activity in front, for the presentations that deeplinks open; a link that comes before
     *  any activity is shown waits for the next one. */
    private var resumedActivity: Activity? = null
    private var pendingDeeplink = false

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            resumedActivity = activity
            if (pendingDeeplink) {
                pendingDeeplink = false
                showPresentation(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumedActivity === activity) resumedActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    class Builder(private val context: Context) {
        private var apiKey: String? = null
        private var userId: String? = null

        fun apiKey(apiKey: String?): Builder { this.apiKey = apiKey; return this }
        fun userId(userId: String?): Builder { this.userId = userId; return this }
        fun runningMode(mode: PLYRunningMode): Builder = this
        fun stores(stores: List<*>): Builder = this
        fun readyToOpenDeeplink(ready: Boolean): Builder = this

        fun build() {
            Fenteno.apiKey = apiKey
            Fenteno.userId = userId
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(activityCallbacks)
        }
    }

    /** Reports "configured" at once; there is no remote configuration to load. */
    @JvmStatic
    fun start(onStarted: ((Boolean, PLYError?) -> Unit)?) {
        started = true
        onStarted?.invoke(true, null)
    }

    @JvmStatic
    fun close() {
        started = false
    }

    @JvmStatic
    fun userLogin(userId: String) {
        this.userId = userId
    }

    @JvmStatic
    fun userLogout() {
        userId = null
    }

    @JvmStatic
    fun getAnonymousUserId(): String {
        val id = anonymousUserId ?: UUID.randomUUID().toString()
        anonymousUserId = id
        return id
    }

    /** A plain view of the plans; it never reports a purchase. */
    @JvmStatic
    fun presentationView(
        context: Context,
        properties: PLYPresentationViewProperties,
        callback: ((PLYProductViewResult, PLYPlan?) -> Unit)?
    ): PLYPresentationView? = PLYPresentationView(context, properties, plans, callback)

    @JvmStatic
    fun setPaywallActionsInterceptor(
        interceptor: Function4<PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit, Any?>?
    ) {
        actionsInterceptor = interceptor
    }

    @JvmStatic
    fun setDefaultPresentationResultHandler(handler: ((PLYProductViewResult, PLYPlan?) -> Unit)?) {
        defaultResultHandler = handler
    }

    /** A "ply" link opens a presentation over the activity in front (results go to the default
     *  result handler); other links are not the SDK's. */
    @JvmStatic
    fun isDeeplinkHandled(uri: Uri): Boolean {
        if (uri.host != "ply") return false
        val activity = resumedActivity
        if (activity != null) showPresentation(activity) else pendingDeeplink = true
        return true
    }

    private fun showPresentation(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.setContentView(
            PLYPresentationView(
                activity,
                PLYPresentationViewProperties(null, null, null, null, null, true) { dialog.dismiss() },
                plans,
                null
            )
        )
        dialog.show()
    }

    /** Restoring finds only what the store holds: nothing, unless a test put a subscription there.
     *  What it finds is reported to the store's server for the current user. */
    @JvmStatic
    fun restoreAllProducts(onSuccess: ((PLYPlan?) -> Unit)?, onError: ((PLYError?) -> Unit)?) {
        val subscription = storeSubscriptions.firstOrNull()
        if (subscription == null) {
            onError?.invoke(PLYError("No purchase to restore"))
        } else {
            subscribedUsers.add(userId ?: getAnonymousUserId())
            onSuccess?.invoke(subscription.plan)
        }
    }

    @JvmStatic
    fun userSubscriptions(): List<PLYSubscriptionData> = storeSubscriptions.toList()

    /** Only tests call this: puts a subscription to the plan [productId] in the store (a purchase
     *  that restoring then finds); null empties the store again. */
    @JvmStatic
    fun setSubscriptionForTest(productId: String?) {
        storeSubscriptions.clear()
        subscribedUsers.clear()
        if (productId != null) {
            storeSubscriptions.add(PLYSubscriptionData(plans.first { it.store_product_id == productId }))
        }
    }

    /** Asked by the account server stand-in (stubs/server), as the store's server tells the
     *  publisher's which users subscribe. */
    @JvmStatic
    fun hasSubscription(userId: String): Boolean = userId in subscribedUsers
}
