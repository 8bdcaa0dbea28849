/*
 * Turns connection-screen events into view updates, with kind choosing the fragment type the
 * receiver is cast to. Kinds 0 to 3 pass through onConnectionProcessEvent, which toggles loading
 * controls, sets or clears field errors, navigates, shows toasts, or launches forgot and signup
 * handlers in the fragment's lifecycleScope. Any other kind reads the value as a Configuration and
 * renders the signup GDPR text with clickable links.
 */
package app.connection

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import android.widget.Toast
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.presentation.ui.connection.ConnectionEmailFragment
import com.quarilor.android.presentation.ui.connection.ConnectionForgotFragment
import com.quarilor.android.presentation.ui.connection.ConnectionLoginFragment
import com.quarilor.android.presentation.ui.connection.ConnectionSignupFragment
import com.quarilor.android.presentation.ui.connection.ConnectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0-3: process events of the email, forgot, login and signup screens; 4: signup configuration changes
internal class ConnectionEventAdapter(private val receiver: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A null or non-ConnectionUiState value throws here, and a receiver of the wrong type
            // for kind fails with ClassCastException in the branch taken.
            0, 1, 2, 3 -> onConnectionProcessEvent(p1 as ConnectionUiState)
            else -> {
                // Null is accepted: with no configuration or no links, both URL arguments are null
                // and the string is still built from them.
                val configuration = p1 as Configuration?
                val fragment = receiver as ConnectionSignupFragment
                // When the fragment is detached its context is null, and every step below then
                // yields null, so the text view ends up with null text.
                val string = fragment.context?.let { context ->
                    val model = fragment.viewModel
                    val terms = configuration?.links?.cgu?.let { model.didomiManager.buildWebViewUrl(it) }
                    val privacy = configuration?.links?.policy?.let { model.didomiManager.buildWebViewUrl(it) }
                    context.getString(R.string.connection_signup_gdpr, terms, privacy)
                }
                val spanned: Spanned? = string?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(it)
                    }
                }
                val text = spanned?.let {
                    // Spans and their offsets are read from the unmodified spanned, whose text
                    // matches the copy, so those offsets stay valid for the copy.
                    val spans = it.getSpans(0, it.length, URLSpan::class.java)
                    val spannable = SpannableString(it)
                    Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                    // Linkify drops the existing URL spans, so the ones from the HTML are put back
                    for (span in spans) {
                        spannable.setSpan(span, it.getSpanStart(span), it.getSpanEnd(span), 0)
                    }
                    spannable
                }
                fragment.binding.gdprText.text = text
                // Without LinkMovementMethod the link spans are drawn, but taps on them do
                // nothing.
                fragment.binding.gdprText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Reached from invoke only for kinds 0 to 3; a direct call with any higher kind takes the
     * signup branch.
     */
    fun onConnectionProcessEvent(event: ConnectionUiState) {
        when (kind) {
            0 -> {
                val fragment = receiver as ConnectionEmailFragment
                // Inputs are disabled while loading and re-enabled once a LoadingState reports
                // false; the when below still examines the same event.
                if (event is LoadingState) {
                    fragment.binding.emailField.isEnabled = !event.isLoading
                    fragment.binding.submitButton.isEnabled = !event.isLoading
                    fragment.binding.submitButton.setLoading(event.isLoading)
                }
                when {
                    // Only the first matching branch runs; singleton events are compared with
                    // equals, error events by type.
                    event == EmptyConnectionState.INSTANCE ->
                        fragment.navigateWithSharedElements(ActionOnlyNavDirections(R.id.action_to_login))
                    event == ConnectionStateConstants.navigateToSignup ->
                        fragment.navigateWithSharedElements(ActionOnlyNavDirections(R.id.action_to_signup))
                    event is EmailErrorState ->
                        fragment.binding.emailField.setError(event.message, true)
                    // The error is reset only when one is shown, so edits made while there is no
                    // error leave the field untouched.
                    event == ConnectionStateConstants.emailEdited ->
                        if (fragment.binding.emailField.hasError) {
                            fragment.binding.emailField.setError(null, false)
                        }
                }
            }
            // launch returns at once; ForgotStateHandler runs as the coroutine body and is
            // cancelled when the fragment's lifecycle is destroyed.
            1 -> {
                val fragment = receiver as ConnectionForgotFragment
                @Suppress("UNCHECKED_CAST")
                fragment.lifecycleScope.launch(block = ForgotStateHandler(event, fragment, null) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                val fragment = receiver as ConnectionLoginFragment
                if (event is LoadingState) {
                    fragment.binding.passwordField.isEnabled = !event.isLoading
                    fragment.binding.loginButton.isEnabled = !event.isLoading
                    fragment.binding.loginButton.setLoading(event.isLoading)
                }
                when {
                    event is PasswordErrorState ->
                        fragment.binding.passwordField.setError(event.message, true)
                    event == ConnectionStateConstants.busy ->
                        if (fragment.binding.passwordField.hasError) {
                            fragment.binding.passwordField.setError(null, false)
                        }
                    // requireContext throws if the fragment is detached when a ConnectionMessage
                    // arrives; each message shows its own long toast.
                    event is ConnectionMessage ->
                        Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_LONG).show()
                    // Signed in: the sheet closes, back to where it was opened.
                    event == DefaultConnectionState.INSTANCE ->
                        (fragment.requireParentFragment().parentFragment as? ConnectionActivity)?.goToMainActivity()
                }
            }
            else -> {
                val fragment = receiver as ConnectionSignupFragment
                // Loading controls update synchronously here, before the event is handed to
                // SignupStateHandler in a coroutine.
                if (event is LoadingState) {
                    fragment.binding.passwordField.isEnabled = !event.isLoading
                    fragment.binding.button.isEnabled = !event.isLoading
                    fragment.binding.button.setLoading(event.isLoading)
                }
                @Suppress("UNCHECKED_CAST")
                fragment.lifecycleScope.launch(block = SignupStateHandler(event, fragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
