/*
 * Fragment extensions for collecting a flow in the view lifecycle, opening a URL in a Custom Tab
 * and showing a credentials dialog. collectFlow wraps the caller's function in a collection action
 * and launches it in the view lifecycle scope, so collection is cancelled when the fragment's view
 * is destroyed. showCredentialsDialog binds the dialog's two text fields and hands that binding,
 * with the caller's callback, to the Submit listener.
 */
package app.util

import android.graphics.Color
import dimens.toPx
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.LiveTagBinding
import app.ui.MultiLambda
import ci.CollectBlock
import kotlinx.coroutines.flow.Flow
import ci.ForegroundMapper
import com.google.android.material.textfield.TextInputLayout
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.account.AccountFragment
import coroutines.CoroutineLauncher
import di.FlowImpl
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Fragment.collectFlow(
    flow: Flow<*>,
    function: (Any?) -> Any?
) {
    // Runs the action for each emitted value while collecting in the view lifecycle scope
    val action = FlowCollectAction(function, null)
    // The flow is cast to FlowImpl, so any other Flow implementation throws ClassCastException
    // here.
    val mapped = ForegroundMapper(flow as FlowImpl, action, 1)

    CoroutineLauncher.launch(getViewLifecycleScope(), null, 0, CollectBlock(mapped, null), 3)
}

/**
 * viewLifecycleOwner throws when the fragment has no view, so this may be called only while the
 * view exists.
 */
fun Fragment.getViewLifecycleScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope


fun Fragment.openUrl(url: String) {
    val uri = Uri.parse(url)

    val customTabsIntent = CustomTabsIntent.Builder().build()
    // A detached fragment has no context, so the URL is then silently not opened.
    context?.let { customTabsIntent.launchUrl(it, uri) }
}


fun AccountFragment.showCredentialsDialog(function: MultiLambda) {
    val builder = MaterialAlertDialogBuilder(requireContext())
    val inflater = layoutInflater
    // The fragment view serves only as the parent for layout params; attachToRoot is false, and
    // the dialog attaches the view itself.
    val dialogView = inflater.inflate(R.layout.layout_crendentials_alert, view as? ViewGroup, false)
    // Id reported when a required child view is missing
    var missingId = R.id.password
    val passwordEditText = ViewBindings.findChildViewById<TextInputLayout>(dialogView, R.id.password)
    if (passwordEditText != null) {
        // Once the password field is found, user_name becomes the id to report; a layout lacking
        // only user_name makes the exception name that id.
        missingId = R.id.user_name
        val usernameEditText = ViewBindings.findChildViewById<TextInputLayout>(dialogView, R.id.user_name)
        if (usernameEditText != null) {
            // The layout root must be a LinearLayoutCompat, or this cast throws.
            val rootView = dialogView as LinearLayoutCompat
            val binding = LiveTagBinding(rootView, passwordEditText, usernameEditText, 4)

            val roundDrawable = GradientDrawable()
            roundDrawable.setColor(Color.WHITE)
            // Gives the dialog a white background whose 10-unit corner radius is converted through
            // toPx.
            roundDrawable.cornerRadius = 10.0f.toPx()
            builder.setTitle("Credentials")
            builder.setView(rootView)
            builder.background = roundDrawable
            builder.setNegativeButton("Cancel", DismissClickListener(1))
            builder.setPositiveButton("Submit", CredentialsSubmitListener(1, binding, function))
            builder.show()
            return
        }
    }
    val resourceName = dialogView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
