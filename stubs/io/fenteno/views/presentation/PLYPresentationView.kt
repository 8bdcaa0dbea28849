// Stand-in for the paywall SDK's io.fenteno.views.presentation.PLYPresentationView (SDK not served
// by the registry): a plain view built from the stand-in's plans (a line per plan: name, price,
// period), a restore and a log-in button, and a close button when the properties ask for one.
// Each choice goes first to the app's actions interceptor; what the interceptor hands back is done
// by the stand-in store, which completes no purchase.
package io.fenteno.views.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationInfo
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan

class PLYPresentationView(
    context: Context,
    private val properties: PLYPresentationViewProperties,
    plans: List<PLYPlan>,
    private val callback: ((PLYProductViewResult, PLYPlan?) -> Unit)?,
) : FrameLayout(context) {

    /** The store's answer to the last choice (an error message), empty until then. */
    private val status = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(TextView(context).apply { text = "Subscribe" })
        for (plan in plans) {
            column.addView(Button(context).apply {
                text = "${plan.name} - ${plan.price} / ${plan.period}"
                setOnClickListener { choose(PLYPresentationAction.PURCHASE, plan) }
            })
        }
        column.addView(Button(context).apply {
            text = "Restore my purchases"
            setOnClickListener { choose(PLYPresentationAction.RESTORE, null) }
        })
        column.addView(Button(context).apply {
            text = "Already subscribed? Log in"
            setOnClickListener { choose(PLYPresentationAction.LOGIN, null) }
        })
        if (properties.displayCloseButton) {
            column.addView(Button(context).apply {
                text = "Close"
                setOnClickListener { choose(PLYPresentationAction.CLOSE, null) }
            })
        }
        column.addView(status)
        addView(column)
    }

    /** Nothing is fetched: the view reports loaded once, from the main thread. */
    fun setCallbackPaywallLoaded(callback: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(true) }
    }

    private fun choose(action: PLYPresentationAction, plan: PLYPlan?) {
        val proceed: (Boolean) -> Unit = { if (it) perform(action, plan) }
        val interceptor = Fenteno.actionsInterceptor
        if (interceptor != null) {
            interceptor.invoke(PLYPresentationInfo(activity(context)), action, PLYPresentationActionParameters(plan), proceed)
        } else {
            proceed(true)
        }
    }

    private fun perform(action: PLYPresentationAction, plan: PLYPlan?) {
        val result = callback ?: Fenteno.defaultResultHandler
        when (action) {
            // The store stand-in completes no purchase.
            PLYPresentationAction.PURCHASE -> {
                status.text = "The purchase was not completed."
                result?.invoke(PLYProductViewResult.CANCELLED, plan)
            }
            PLYPresentationAction.RESTORE -> Fenteno.restoreAllProducts(
                { restored -> result?.invoke(PLYProductViewResult.RESTORED, restored) },
                { error -> status.text = error?.message },
            )
            PLYPresentationAction.CLOSE -> properties.onClose()
            PLYPresentationAction.LOGIN -> Unit
        }
    }

    private fun activity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activity(context.baseContext)
        else -> null
    }
}
