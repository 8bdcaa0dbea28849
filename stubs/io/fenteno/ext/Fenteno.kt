// Stand-in for the paywall SDK entry point io.fenteno.ext.Fenteno (SDK not served by the registry).
// Only the members the app calls. The store behind it is unpaid: no purchase completes, restore
// finds nothing and userSubscriptions is empty.
package io.fenteno.ext

import android.content.Context
import android.net.Uri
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
    private var defaultResultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null
    private var actionsInterceptor: Function4<PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit, Any?>? = null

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

    /** A plain placeholder view; it never reports a purchase. */
    @JvmStatic
    fun presentationView(
        context: Context,
        properties: PLYPresentationViewProperties,
        callback: ((PLYProductViewResult, PLYPlan?) -> Unit)?
    ): PLYPresentationView? = PLYPresentationView(context)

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

    /** No paywall deeplinks are known to the stand-in. */
    @JvmStatic
    fun isDeeplinkHandled(uri: Uri): Boolean = false

    /** The store stand-in has no purchases, so restoring always fails. */
    @JvmStatic
    fun restoreAllProducts(onSuccess: ((PLYPlan?) -> Unit)?, onError: ((PLYError?) -> Unit)?) {
        onError?.invoke(PLYError("No purchase to restore"))
    }

    @JvmStatic
    fun userSubscriptions(): List<PLYSubscriptionData> = emptyList()
}
